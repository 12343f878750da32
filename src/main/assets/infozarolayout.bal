ScrollView scrollviewzaro 0 0 320 432
Button buttonback 0 432 320 48 Indietro
