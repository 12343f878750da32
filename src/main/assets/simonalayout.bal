ScrollView svmessaggiosimona 0 0 320 352
