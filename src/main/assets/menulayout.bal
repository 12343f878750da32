ListView listviewmenu 0 0 320 432
Button buttonclose 0 432 320 48 Chiudi
