ImageView imageview1 0 0 320 440 splash.png
Label label1 0 440 320 40 Messaggi Mariani
