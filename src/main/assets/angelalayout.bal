ScrollView svmessaggio 0 0 320 352
