Label lbldata 0 0 320 40
Label lblnum 0 40 320 40
ScrollView scrollviewmessaggio 0 80 320 352
Button btritornalista 0 432 320 48 Lista
Button buttonprevanguera 0 432 64 48 Prec.
Button buttonpostanguera 256 432 64 48 Succ.
