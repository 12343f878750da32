Label lbldata 0 0 320 40
TabHost tbmessaggi 0 40 320 392
Button buttonback 0 432 320 48 Lista
Button buttonprev 0 432 64 48 Prec.
Button buttonpost 256 432 64 48 Succ.
