Label labeltitolo 0 0 320 40 Nota sui messaggi
Label labelnota 0 40 320 392 I messaggi sono pubblicati come arrivano dalle fonti, senza commento. La Chiesa non si è pronunciata in modo definitivo su queste apparizioni: ogni lettore valuti con prudenza.
Button buttonback 0 432 320 48 Indietro
