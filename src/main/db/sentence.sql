-- Sentence database of the app. build_db.sh turns this file into the plain SQLite file
-- src/main/assets/sentence_14L_10.png, which CopyFile copies to sentence09.db on first start.
--
-- Language codes (lang, user_lang, other_lang): 1 kor 2 eng 3 jap 4 chi 5 fra 6 deu 7 esp 8 tha
-- 9 vnm 10 idn 11 ara 12 ita 13 por 14 rus. Target language of this build: 11 (Arabic).
-- Categories 1..4 (sentence.category, subcategory.category) are named by the app's strings:
-- 1 greetings, 2 travel, 3 food, 4 shopping.
--
-- Text markup (sentence_text.text, sentence_text.voice, pin.text), read by DatabaseHelper.getDetail:
--   * A text is a sequence of words. A word is a run of text up to a blank or up to the '{' of a
--     change word. Japanese, Chinese and Thai are written without blanks, so there the text between
--     two change words is a single word.
--   * {T:c1|c2|c3} is a change word: tag T (1 to 4, at most one change word per tag in a text)
--     and its candidates in order. The user-language and target rows of one change word share the
--     tag and the candidate order (the k-th candidate of tag T in every language means the same
--     thing); candidates may contain blanks. A change word may be followed directly by text
--     without a blank (a particle or a punctuation mark): that text is the next word.
--   * Parsed rows: {"0", word} for a word, {"T", c1, c2, ...} for a change word; blanks around
--     words and candidates are dropped (getDetail with keepBlank keeps the blanks before a word).
--   * A '{' that does not open a well-formed change word is plain text.
-- sentence_text.voice (target language only): the voice item ids of the target words, one per
-- spoken word, in the same shape (same tags and candidate counts) as the target text;
-- punctuation has no id. pin.text: the pronunciation of the target text written for a user
-- language, in that same shape, without punctuation.
--
-- text_type: 0 a sentence, 1 a question whose answers are listed in table answer (answers are
-- sentences of their own). Sub-categories with parent 0 are first level; parent != 0 makes a
-- second-level one of the same category and theme. A sentence belongs to one sub-category and
-- takes its category and theme from it; its list position is its place by id among the sentences
-- of that sub-category.

CREATE TABLE subcategory (
	_id INTEGER PRIMARY KEY,
	category INTEGER NOT NULL,
	parent INTEGER NOT NULL DEFAULT 0,
	theme TEXT NOT NULL,
	ord INTEGER NOT NULL
);
CREATE TABLE subcategory_name (
	subcategory INTEGER NOT NULL,
	lang INTEGER NOT NULL,
	name TEXT NOT NULL,
	PRIMARY KEY (subcategory, lang)
);
CREATE TABLE sentence (
	_id INTEGER PRIMARY KEY,
	subcategory INTEGER NOT NULL,
	text_type INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE sentence_text (
	sentence INTEGER NOT NULL,
	lang INTEGER NOT NULL,
	text TEXT NOT NULL,
	voice TEXT,
	PRIMARY KEY (sentence, lang)
);
CREATE TABLE answer (
	question INTEGER NOT NULL,
	answer INTEGER NOT NULL,
	ord INTEGER NOT NULL,
	PRIMARY KEY (question, answer)
);
CREATE TABLE pin (
	_id INTEGER PRIMARY KEY,
	sentence INTEGER NOT NULL,
	user_lang INTEGER NOT NULL,
	other_lang INTEGER NOT NULL,
	text TEXT NOT NULL
);
-- Words the user added to a change word (button_position = its tag) with their translation.
CREATE TABLE user_add_word (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	sentence INTEGER NOT NULL,
	button_position INTEGER NOT NULL,
	word TEXT NOT NULL,
	translated TEXT,
	UNIQUE (sentence, button_position, word)
);

INSERT INTO subcategory VALUES
	(1, 1, 0, 'basic', 1),
	(2, 2, 0, 'transport', 1),
	(3, 2, 2, 'transport', 1),
	(4, 2, 0, 'hotel', 2),
	(5, 3, 0, 'restaurant', 1),
	(6, 4, 0, 'market', 1);

INSERT INTO subcategory_name VALUES
	(1, 1, '기본 표현'), (1, 2, 'Basic phrases'), (1, 3, '基本表現'), (1, 4, '基本用语'),
	(1, 5, 'Expressions de base'), (1, 6, 'Grundlegende Ausdrücke'), (1, 7, 'Frases básicas'),
	(1, 8, 'วลีพื้นฐาน'), (1, 9, 'Câu cơ bản'), (1, 10, 'Frasa dasar'), (1, 11, 'عبارات أساسية'),
	(1, 12, 'Frasi di base'), (1, 13, 'Frases básicas'), (1, 14, 'Основные фразы'),
	(2, 1, '교통'), (2, 2, 'Transport'), (2, 3, '交通'), (2, 4, '交通'),
	(2, 5, 'Transports'), (2, 6, 'Verkehrsmittel'), (2, 7, 'Transporte'),
	(2, 8, 'การเดินทาง'), (2, 9, 'Giao thông'), (2, 10, 'Transportasi'), (2, 11, 'المواصلات'),
	(2, 12, 'Trasporti'), (2, 13, 'Transporte'), (2, 14, 'Транспорт'),
	(3, 1, '택시'), (3, 2, 'Taxi'), (3, 3, 'タクシー'), (3, 4, '出租车'),
	(3, 5, 'Taxi'), (3, 6, 'Taxi'), (3, 7, 'Taxi'),
	(3, 8, 'แท็กซี่'), (3, 9, 'Taxi'), (3, 10, 'Taksi'), (3, 11, 'سيارة الأجرة'),
	(3, 12, 'Taxi'), (3, 13, 'Táxi'), (3, 14, 'Такси'),
	(4, 1, '호텔'), (4, 2, 'Hotel'), (4, 3, 'ホテル'), (4, 4, '酒店'),
	(4, 5, 'Hôtel'), (4, 6, 'Hotel'), (4, 7, 'Hotel'),
	(4, 8, 'โรงแรม'), (4, 9, 'Khách sạn'), (4, 10, 'Hotel'), (4, 11, 'الفندق'),
	(4, 12, 'Albergo'), (4, 13, 'Hotel'), (4, 14, 'Гостиница'),
	(5, 1, '식당'), (5, 2, 'Restaurant'), (5, 3, 'レストラン'), (5, 4, '餐厅'),
	(5, 5, 'Restaurant'), (5, 6, 'Restaurant'), (5, 7, 'Restaurante'),
	(5, 8, 'ร้านอาหาร'), (5, 9, 'Nhà hàng'), (5, 10, 'Restoran'), (5, 11, 'المطعم'),
	(5, 12, 'Ristorante'), (5, 13, 'Restaurante'), (5, 14, 'Ресторан'),
	(6, 1, '시장'), (6, 2, 'Market'), (6, 3, '市場'), (6, 4, '市场'),
	(6, 5, 'Marché'), (6, 6, 'Markt'), (6, 7, 'Mercado'),
	(6, 8, 'ตลาด'), (6, 9, 'Chợ'), (6, 10, 'Pasar'), (6, 11, 'السوق'),
	(6, 12, 'Mercato'), (6, 13, 'Mercado'), (6, 14, 'Рынок');

-- (_id, subcategory, text_type)
INSERT INTO sentence VALUES
	(1, 1, 0),
	(2, 1, 0),
	(3, 1, 1),
	(4, 1, 0),
	(5, 1, 0),
	(10, 2, 0),
	(11, 3, 0),
	(20, 4, 0),
	(21, 4, 0),
	(30, 5, 0),
	(31, 5, 0),
	(100, 6, 0),
	(101, 6, 0);

INSERT INTO answer VALUES (3, 4, 1), (3, 5, 2);

INSERT INTO sentence_text (sentence, lang, text) VALUES
	(1, 1, '저는 {1:한국에서|일본에서|프랑스에서} 왔어요.'),
	(1, 2, 'I am from {1:Korea|Japan|France}.'),
	(1, 3, '{1:韓国|日本|フランス}から来ました。'),
	(1, 4, '我来自{1:韩国|日本|法国}。'),
	(1, 5, 'Je viens {1:de Corée|du Japon|de France}.'),
	(1, 6, 'Ich komme aus {1:Korea|Japan|Frankreich}.'),
	(1, 7, 'Soy de {1:Corea|Japón|Francia}.'),
	(1, 8, 'ฉันมาจาก{1:เกาหลี|ญี่ปุ่น|ฝรั่งเศส}'),
	(1, 9, 'Tôi đến từ {1:Hàn Quốc|Nhật Bản|Pháp}.'),
	(1, 10, 'Saya dari {1:Korea|Jepang|Prancis}.'),
	(1, 12, 'Vengo {1:dalla Corea|dal Giappone|dalla Francia}.'),
	(1, 13, 'Sou {1:da Coreia|do Japão|da França}.'),
	(1, 14, 'Я из {1:Кореи|Японии|Франции}.'),

	(2, 1, '정말 감사합니다.'),
	(2, 2, 'Thank you very much.'),
	(2, 3, 'どうもありがとうございます。'),
	(2, 4, '非常感谢。'),
	(2, 5, 'Merci beaucoup.'),
	(2, 6, 'Vielen Dank.'),
	(2, 7, 'Muchas gracias.'),
	(2, 8, 'ขอบคุณมาก'),
	(2, 9, 'Cảm ơn rất nhiều.'),
	(2, 10, 'Terima kasih banyak.'),
	(2, 12, 'Grazie mille.'),
	(2, 13, 'Muito obrigado.'),
	(2, 14, 'Большое спасибо.'),

	(3, 1, '어떻게 지내세요?'),
	(3, 2, 'How are you?'),
	(3, 3, 'お元気ですか。'),
	(3, 4, '你好吗？'),
	(3, 5, 'Comment allez-vous ?'),
	(3, 6, 'Wie geht es Ihnen?'),
	(3, 7, '¿Cómo está?'),
	(3, 8, 'สบายดีไหม'),
	(3, 9, 'Bạn có khỏe không?'),
	(3, 10, 'Apa kabar?'),
	(3, 12, 'Come sta?'),
	(3, 13, 'Como vai?'),
	(3, 14, 'Как дела?'),

	(4, 1, '잘 지내요.'),
	(4, 2, 'I''m fine.'),
	(4, 3, '元気です。'),
	(4, 4, '我很好。'),
	(4, 5, 'Je vais bien.'),
	(4, 6, 'Mir geht es gut.'),
	(4, 7, 'Estoy bien.'),
	(4, 8, 'ฉันสบายดี'),
	(4, 9, 'Tôi khỏe.'),
	(4, 10, 'Saya baik-baik saja.'),
	(4, 12, 'Sto bene.'),
	(4, 13, 'Estou bem.'),
	(4, 14, 'У меня всё хорошо.'),

	(5, 1, '나쁘지 않아요.'),
	(5, 2, 'Not bad.'),
	(5, 3, '悪くないです。'),
	(5, 4, '还不错。'),
	(5, 5, 'Pas mal.'),
	(5, 6, 'Nicht schlecht.'),
	(5, 7, 'No está mal.'),
	(5, 8, 'ไม่เลว'),
	(5, 9, 'Không tệ.'),
	(5, 10, 'Lumayan.'),
	(5, 12, 'Non c''è male.'),
	(5, 13, 'Nada mal.'),
	(5, 14, 'Неплохо.'),

	(10, 1, '{1:역은|공항은|버스 정류장은} 어디에 있어요?'),
	(10, 2, 'Where is the {1:station|airport|bus stop}?'),
	(10, 3, '{1:駅|空港|バス停}はどこですか。'),
	(10, 4, '{1:火车站|机场|公交车站}在哪里？'),
	(10, 5, 'Où est {1:la gare|l''aéroport|l''arrêt de bus} ?'),
	(10, 6, 'Wo ist {1:der Bahnhof|der Flughafen|die Bushaltestelle}?'),
	(10, 7, '¿Dónde está {1:la estación|el aeropuerto|la parada de autobús}?'),
	(10, 8, '{1:สถานีรถไฟ|สนามบิน|ป้ายรถเมล์}อยู่ที่ไหน'),
	(10, 9, '{1:Nhà ga|Sân bay|Trạm xe buýt} ở đâu?'),
	(10, 10, 'Di mana {1:stasiun|bandara|halte bus}?'),
	(10, 12, 'Dov''è {1:la stazione|l''aeroporto|la fermata dell''autobus}?'),
	(10, 13, 'Onde fica {1:a estação|o aeroporto|o ponto de ônibus}?'),
	(10, 14, 'Где {1:вокзал|аэропорт|автобусная остановка}?'),

	(11, 1, '{1:공항으로|역으로|이 호텔로} 가 주세요.'),
	(11, 2, 'Please take me to {1:the airport|the station|this hotel}.'),
	(11, 3, '{1:空港|駅|このホテル}までお願いします。'),
	(11, 4, '请送我去{1:机场|火车站|这家酒店}。'),
	(11, 5, 'S''il vous plaît, conduisez-moi {1:à l''aéroport|à la gare|à cet hôtel}.'),
	(11, 6, 'Bitte bringen Sie mich {1:zum Flughafen|zum Bahnhof|zu diesem Hotel}.'),
	(11, 7, 'Por favor, lléveme {1:al aeropuerto|a la estación|a este hotel}.'),
	(11, 8, 'ช่วยไปส่งที่{1:สนามบิน|สถานีรถไฟ|โรงแรมนี้}หน่อย'),
	(11, 9, 'Làm ơn đưa tôi đến {1:sân bay|nhà ga|khách sạn này}.'),
	(11, 10, 'Tolong antar saya ke {1:bandara|stasiun|hotel ini}.'),
	(11, 12, 'Per favore, mi porti {1:all''aeroporto|alla stazione|a questo albergo}.'),
	(11, 13, 'Por favor, leve-me {1:ao aeroporto|à estação|a este hotel}.'),
	(11, 14, 'Отвезите меня, пожалуйста, {1:в аэропорт|на вокзал|в эту гостиницу}.'),

	(20, 1, '{1:1박|2박|3박} 예약했어요.'),
	(20, 2, 'I have a reservation for {1:one night|two nights|three nights}.'),
	(20, 3, '{1:1泊|2泊|3泊}で予約しています。'),
	(20, 4, '我预订了{1:一晚|两晚|三晚}。'),
	(20, 5, 'J''ai réservé pour {1:une nuit|deux nuits|trois nuits}.'),
	(20, 6, 'Ich habe für {1:eine Nacht|zwei Nächte|drei Nächte} reserviert.'),
	(20, 7, 'Tengo una reserva para {1:una noche|dos noches|tres noches}.'),
	(20, 8, 'ฉันจองไว้{1:หนึ่งคืน|สองคืน|สามคืน}'),
	(20, 9, 'Tôi đã đặt phòng {1:một đêm|hai đêm|ba đêm}.'),
	(20, 10, 'Saya sudah memesan untuk {1:satu malam|dua malam|tiga malam}.'),
	(20, 12, 'Ho una prenotazione per {1:una notte|due notti|tre notti}.'),
	(20, 13, 'Tenho uma reserva para {1:uma noite|duas noites|três noites}.'),
	(20, 14, 'У меня бронь на {1:одну ночь|две ночи|три ночи}.'),

	(21, 1, '{3:여섯|일곱|여덟} 시에 깨워 주세요.'),
	(21, 2, 'Please wake me up at {3:six|seven|eight} o''clock.'),
	(21, 3, '{3:6時|7時|8時}に起こしてください。'),
	(21, 4, '请在{3:六点|七点|八点}叫醒我。'),
	(21, 5, 'Réveillez-moi à {3:six|sept|huit} heures, s''il vous plaît.'),
	(21, 6, 'Bitte wecken Sie mich um {3:sechs|sieben|acht} Uhr.'),
	(21, 7, 'Por favor, despiérteme a las {3:seis|siete|ocho}.'),
	(21, 8, 'กรุณาปลุกฉันตอน{3:หกโมงเช้า|เจ็ดโมงเช้า|แปดโมงเช้า}'),
	(21, 9, 'Làm ơn đánh thức tôi lúc {3:sáu|bảy|tám} giờ.'),
	(21, 10, 'Tolong bangunkan saya pukul {3:enam|tujuh|delapan}.'),
	(21, 12, 'Per favore, mi svegli alle {3:sei|sette|otto}.'),
	(21, 13, 'Por favor, acorde-me às {3:seis|sete|oito} horas.'),
	(21, 14, 'Разбудите меня, пожалуйста, в {3:шесть|семь|восемь} часов.'),

	(30, 1, '{2:우유|설탕|레몬} 넣은 {1:커피|차} 주세요.'),
	(30, 2, 'I would like {1:a coffee|a tea} with {2:milk|sugar|lemon}.'),
	(30, 3, '{2:ミルク|砂糖|レモン}入りの{1:コーヒー|紅茶}をください。'),
	(30, 4, '我要一杯加{2:牛奶|糖|柠檬}的{1:咖啡|茶}。'),
	(30, 5, 'Je voudrais {1:un café|un thé} avec {2:du lait|du sucre|du citron}.'),
	(30, 6, 'Ich hätte gern {1:einen Kaffee|einen Tee} mit {2:Milch|Zucker|Zitrone}.'),
	(30, 7, 'Quisiera {1:un café|un té} con {2:leche|azúcar|limón}.'),
	(30, 8, 'ขอ{1:กาแฟ|ชา}ใส่{2:นม|น้ำตาล|มะนาว}'),
	(30, 9, 'Cho tôi {1:một ly cà phê|một tách trà} với {2:sữa|đường|chanh}.'),
	(30, 10, 'Saya mau {1:kopi|teh} dengan {2:susu|gula|lemon}.'),
	(30, 12, 'Vorrei {1:un caffè|un tè} con {2:latte|zucchero|limone}.'),
	(30, 13, 'Queria {1:um café|um chá} com {2:leite|açúcar|limão}.'),
	(30, 14, 'Мне, пожалуйста, {1:кофе|чай} с {2:молоком|сахаром|лимоном}.'),

	(31, 1, '계산서 주세요.'),
	(31, 2, 'The bill, please.'),
	(31, 3, 'お会計をお願いします。'),
	(31, 4, '请结账。'),
	(31, 5, 'L''addition, s''il vous plaît.'),
	(31, 6, 'Die Rechnung, bitte.'),
	(31, 7, 'La cuenta, por favor.'),
	(31, 8, 'เช็คบิลด้วย'),
	(31, 9, 'Cho tôi xin hóa đơn.'),
	(31, 10, 'Minta tagihannya.'),
	(31, 12, 'Il conto, per favore.'),
	(31, 13, 'A conta, por favor.'),
	(31, 14, 'Счёт, пожалуйста.'),

	(100, 1, '{1:이거|저거} 얼마예요?'),
	(100, 2, 'How much is {1:this|that}?'),
	(100, 3, '{1:これ|あれ}はいくらですか。'),
	(100, 4, '{1:这个|那个}多少钱？'),
	(100, 5, 'Combien coûte {1:ceci|cela} ?'),
	(100, 6, 'Wie viel kostet {1:das hier|das da}?'),
	(100, 7, '¿Cuánto cuesta {1:esto|eso}?'),
	(100, 8, '{1:อันนี้|อันนั้น}ราคาเท่าไร'),
	(100, 9, '{1:Cái này|Cái kia} bao nhiêu tiền?'),
	(100, 10, 'Berapa harga {1:ini|itu}?'),
	(100, 12, 'Quanto costa {1:questo|quello}?'),
	(100, 13, 'Quanto custa {1:isto|aquilo}?'),
	(100, 14, 'Сколько стоит {1:это|вон то}?'),

	(101, 1, '{4:더 작은|더 큰} 사이즈 있어요?'),
	(101, 2, 'Do you have a {4:smaller|bigger} size?'),
	(101, 3, '{4:もっと小さい|もっと大きい}サイズはありますか。'),
	(101, 4, '有{4:小一点|大一点}的尺码吗？'),
	(101, 5, 'Avez-vous une taille {4:plus petite|plus grande} ?'),
	(101, 6, 'Haben Sie das {4:eine Nummer kleiner|eine Nummer größer}?'),
	(101, 7, '¿Tiene una talla {4:más pequeña|más grande}?'),
	(101, 8, 'มีไซซ์{4:เล็กกว่านี้|ใหญ่กว่านี้}ไหม'),
	(101, 9, 'Có cỡ {4:nhỏ hơn|lớn hơn} không?'),
	(101, 10, 'Ada ukuran yang {4:lebih kecil|lebih besar}?'),
	(101, 12, 'Avete una taglia {4:più piccola|più grande}?'),
	(101, 13, 'Tem um tamanho {4:menor|maior}?'),
	(101, 14, 'У вас есть размер {4:поменьше|побольше}?');

-- Arabic, the target, with the voice ids of its words (items a001..a049 of arabic.trvoice).
INSERT INTO sentence_text (sentence, lang, text, voice) VALUES
	(1, 11, 'أنا من {1:كوريا|اليابان|فرنسا}.', 'a001 a002 {1:a003|a004|a005}'),
	(2, 11, 'شكرا جزيلا.', 'a006 a007'),
	(3, 11, 'كيف حالك؟', 'a008 a009'),
	(4, 11, 'أنا بخير.', 'a001 a010'),
	(5, 11, 'لا بأس.', 'a011 a012'),
	(10, 11, 'أين {1:المحطة|المطار|موقف الحافلات}؟', 'a013 {1:a014|a015|a016}'),
	(11, 11, 'من فضلك خذني إلى {1:المطار|المحطة|هذا الفندق}.', 'a002 a017 a018 a019 {1:a015|a014|a020}'),
	(20, 11, 'لدي حجز لمدة {1:ليلة واحدة|ليلتين|ثلاث ليال}.', 'a021 a022 a023 {1:a024|a025|a026}'),
	(21, 11, 'من فضلك أيقظني في الساعة {3:السادسة|السابعة|الثامنة}.', 'a002 a017 a027 a028 a029 {3:a030|a031|a032}'),
	(30, 11, 'أريد {1:قهوة|شايا} مع {2:حليب|سكر|ليمون}.', 'a033 {1:a034|a035} a036 {2:a037|a038|a039}'),
	(31, 11, 'الحساب من فضلك.', 'a040 a002 a017'),
	(100, 11, 'كم ثمن {1:هذا|ذلك}؟', 'a041 a042 {1:a043|a044}'),
	(101, 11, 'هل لديكم مقاس {4:أصغر|أكبر}؟', 'a045 a046 a047 {4:a048|a049}');

-- Pronunciation of the Arabic texts for English (2) and Korean (1) users.
INSERT INTO pin (sentence, user_lang, other_lang, text) VALUES
	(1, 2, 11, 'ana min {1:kuriya|al-yaban|faransa}'),
	(2, 2, 11, 'shukran jazilan'),
	(3, 2, 11, 'kayfa haluk'),
	(4, 2, 11, 'ana bikhayr'),
	(5, 2, 11, 'la ba''s'),
	(10, 2, 11, 'ayna {1:al-mahatta|al-matar|mawqif al-hafilat}'),
	(11, 2, 11, 'min fadlak khudhni ila {1:al-matar|al-mahatta|hadha al-funduq}'),
	(20, 2, 11, 'ladayya hajz li-muddat {1:layla wahida|laylatayn|thalath layal}'),
	(21, 2, 11, 'min fadlak ayqizni fi as-sa''a {3:as-sadisa|as-sabi''a|ath-thamina}'),
	(30, 2, 11, 'urid {1:qahwa|shayan} ma''a {2:halib|sukkar|laymun}'),
	(31, 2, 11, 'al-hisab min fadlak'),
	(100, 2, 11, 'kam thaman {1:hadha|dhalik}'),
	(101, 2, 11, 'hal ladaykum maqas {4:asghar|akbar}'),
	(1, 1, 11, '아나 민 {1:쿠리야|알야반|파란사}'),
	(2, 1, 11, '슈크란 자질란'),
	(3, 1, 11, '카이파 할루크'),
	(4, 1, 11, '아나 비카이르'),
	(5, 1, 11, '라 바스'),
	(10, 1, 11, '아이나 {1:알마핫따|알마타르|마우키프 알하필라트}'),
	(11, 1, 11, '민 파들라크 쿠드니 일라 {1:알마타르|알마핫따|하다 알푼두크}'),
	(20, 1, 11, '라다이야 하즈 리뭇다트 {1:라일라 와히다|라일라타인|쌀라스 라얄}'),
	(21, 1, 11, '민 파들라크 아이키드니 피 앗사아 {3:앗사디사|앗사비아|앗싸미나}'),
	(30, 1, 11, '우리드 {1:까흐와|샤이얀} 마아 {2:할리브|쑥카르|라이문}'),
	(31, 1, 11, '알히사브 민 파들라크'),
	(100, 1, 11, '캄 싸만 {1:하다|달리크}'),
	(101, 1, 11, '할 라다이쿰 마까스 {4:아스가르|아크바르}');
