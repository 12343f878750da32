ListView listviewinfo 0 0 320 432
Button buttonback 0 432 160 48 Indietro
Label labelinfo 160 432 160 48 Messaggi Mariani
