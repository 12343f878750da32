Label lblmessaggiodel 0 0 320 40
ScrollView scrollviewmessaggiotesto 0 40 320 430
