-- Schema and first rows of the app's database, run once when it is created: one statement a line.
CREATE TABLE Settings (Name TEXT PRIMARY KEY, Value TEXT NOT NULL);
INSERT INTO Settings (Name, Value) VALUES ('fontsize', '25'), ('Lang', 'ar'), ('ZakerShowtime', '10'), ('zakerActivity', '4'), ('colorChoosed', 'G'), ('zakertype', '0'), ('ZakerRepTime', '30');
-- Azkar for the reminder and those the user adds; 'no' where a zaker has no text in a language.
CREATE TABLE Azkar (_id INTEGER PRIMARY KEY AUTOINCREMENT, Zaker TEXT NOT NULL, ZakerEng TEXT NOT NULL, Zakerur TEXT NOT NULL, Type INTEGER NOT NULL DEFAULT 0);
-- One row a repetition: a zaker's number of rows is its weight in the reminder's draw.
CREATE TABLE Repetition (_id INTEGER PRIMARY KEY AUTOINCREMENT, ZakerID INTEGER NOT NULL, Value INTEGER NOT NULL DEFAULT 0);
-- The azkar the reminder has shown.
CREATE TABLE Recent (_id INTEGER PRIMARY KEY AUTOINCREMENT, ZakerID INTEGER NOT NULL, Value INTEGER NOT NULL DEFAULT 0);
-- Morning (Type 0) and evening (Type 1) azkar with their repetition labels.
CREATE TABLE ShabhMasaa (_id INTEGER PRIMARY KEY AUTOINCREMENT, Type INTEGER NOT NULL, Zaker TEXT NOT NULL, ZakerEng TEXT NOT NULL, ZakerUr TEXT NOT NULL, ArbNu TEXT NOT NULL, EngUn TEXT NOT NULL, UrNu TEXT NOT NULL);
INSERT INTO Azkar (Zaker, ZakerEng, Zakerur) VALUES ('سُبْحَانَ اللَّهِ', 'Glory be to Allah', 'اللہ پاک ہے');
INSERT INTO Azkar (Zaker, ZakerEng, Zakerur) VALUES ('الْحَمْدُ لِلَّهِ', 'All praise is for Allah', 'سب تعریف اللہ کے لیے ہے');
INSERT INTO Azkar (Zaker, ZakerEng, Zakerur) VALUES ('لَا إِلَهَ إِلَّا اللَّهُ', 'There is no god but Allah', 'اللہ کے سوا کوئی معبود نہیں');
INSERT INTO Azkar (Zaker, ZakerEng, Zakerur) VALUES ('اللَّهُ أَكْبَرُ', 'Allah is the Greatest', 'اللہ سب سے بڑا ہے');
INSERT INTO Azkar (Zaker, ZakerEng, Zakerur) VALUES ('أَسْتَغْفِرُ اللَّهَ', 'I seek the forgiveness of Allah', 'میں اللہ سے معافی مانگتا ہوں');
INSERT INTO Azkar (Zaker, ZakerEng, Zakerur) VALUES ('لَا حَوْلَ وَلَا قُوَّةَ إِلَّا بِاللَّهِ', 'There is no power and no strength except with Allah', 'اللہ کے بغیر نہ کوئی طاقت ہے نہ قوت');
INSERT INTO Repetition (ZakerID) VALUES (1), (2), (3), (4), (5), (6);
INSERT INTO ShabhMasaa (Type, Zaker, ZakerEng, ZakerUr, ArbNu, EngUn, UrNu) VALUES (0, 'أَصْبَحْنَا وَأَصْبَحَ الْمُلْكُ لِلَّهِ، وَالْحَمْدُ لِلَّهِ', 'We have entered the morning and the whole kingdom belongs to Allah, and all praise is for Allah', 'ہم نے صبح کی اور ساری بادشاہی اللہ کی ہے، اور سب تعریف اللہ کے لیے ہے', 'مرة واحدة', 'Once', 'ایک بار');
INSERT INTO ShabhMasaa (Type, Zaker, ZakerEng, ZakerUr, ArbNu, EngUn, UrNu) VALUES (0, 'بِسْمِ اللَّهِ الَّذِي لَا يَضُرُّ مَعَ اسْمِهِ شَيْءٌ فِي الْأَرْضِ وَلَا فِي السَّمَاءِ وَهُوَ السَّمِيعُ الْعَلِيمُ', 'In the name of Allah, with whose name nothing on earth or in the heaven can cause harm, and He is the All-Hearing, the All-Knowing', 'اللہ کے نام سے، جس کے نام کے ساتھ زمین اور آسمان میں کوئی چیز نقصان نہیں پہنچا سکتی، اور وہی سننے والا جاننے والا ہے', '3 مرات', '3 times', '3 بار');
INSERT INTO ShabhMasaa (Type, Zaker, ZakerEng, ZakerUr, ArbNu, EngUn, UrNu) VALUES (0, 'سُبْحَانَ اللَّهِ وَبِحَمْدِهِ', 'Glory be to Allah and all praise is His', 'اللہ پاک ہے اپنی تعریف کے ساتھ', '100 مرة', '100 times', '100 بار');
INSERT INTO ShabhMasaa (Type, Zaker, ZakerEng, ZakerUr, ArbNu, EngUn, UrNu) VALUES (1, 'أَمْسَيْنَا وَأَمْسَى الْمُلْكُ لِلَّهِ، وَالْحَمْدُ لِلَّهِ', 'We have entered the evening and the whole kingdom belongs to Allah, and all praise is for Allah', 'ہم نے شام کی اور ساری بادشاہی اللہ کی ہے، اور سب تعریف اللہ کے لیے ہے', 'مرة واحدة', 'Once', 'ایک بار');
INSERT INTO ShabhMasaa (Type, Zaker, ZakerEng, ZakerUr, ArbNu, EngUn, UrNu) VALUES (1, 'أَعُوذُ بِكَلِمَاتِ اللَّهِ التَّامَّاتِ مِنْ شَرِّ مَا خَلَقَ', 'I seek refuge in the perfect words of Allah from the evil of what He has created', 'میں اللہ کے کامل کلمات کی پناہ مانگتا ہوں اس کی مخلوق کے شر سے', '3 مرات', '3 times', '3 بار');
INSERT INTO ShabhMasaa (Type, Zaker, ZakerEng, ZakerUr, ArbNu, EngUn, UrNu) VALUES (1, 'رَضِيتُ بِاللَّهِ رَبًّا، وَبِالْإِسْلَامِ دِينًا، وَبِمُحَمَّدٍ نَبِيًّا', 'I am pleased with Allah as my Lord, with Islam as my religion and with Muhammad as my Prophet', 'میں اللہ کے رب ہونے، اسلام کے دین ہونے اور محمد کے نبی ہونے پر راضی ہوں', '3 مرات', '3 times', '3 بار');
