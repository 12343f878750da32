Label labelpage 0 0 320 48
ScrollView scrollviewluz 0 48 320 384
Button buttonback 0 432 320 48 Lista
Button buttonprev 0 432 48 48 Prec.
Button buttonpost 272 432 48 48 Succ.
