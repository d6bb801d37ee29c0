/*
 * Holds two fixed tables of funeral-related invocations and a lookup that picks one of them from a
 * language code. One table has English titles and translations and the other has French ones. Each
 * table is a two-dimensional String array. Every row holds a title, the Arabic text, a
 * translation, a transliteration in Latin letters and an audio URL, always in that column order.
 * Both tables list the same six invocations in the same row order, with identical Arabic text and
 * audio URLs, so a row index chosen in one language points at the same invocation in the other.
 */
package fr.ixvetia.apps.salatjanaza;

/**
 * Static holder with no instance fields or instance methods. All use goes through the static
 * tables and getDuas, so creating an instance gains nothing. Nothing here changes after class
 * initialization unless other code writes to the public fields.
 */
public class Utils {
	
	/**
	 * English table of six rows with five strings each: 0 is the title, 1 the Arabic text, 2 the
	 * English translation, 3 the transliteration and 4 the audio URL. For example, duas_en[1][0]
	 * is "Condolences" and duas_en[1][4] is that invocation's audio URL. The comma after the last
	 * row is allowed by Java array initializers and adds no seventh row, so the length stays 6.
	 * Most translation and transliteration strings end with a trailing space, and the Arabic text
	 * of row 4 starts with a tab character; callers receive both as they are.
	 */
	public static String[][] duas_en = new String[][] {
		
		new String[] { "After closing the eyes of death", 
					   "اللهُـمِّ اغْفِـرْ لِـ-فلان باسـمه- وَارْفَعْ دَرَجَتَـهُ في المَهْـدِييـن ، وَاخْـلُفْـهُ في عَقِـبِهِ في الغابِـرين، وَاغْفِـرْ لَنـا وَلَـهُ يا رَبَّ العـالَمـين، وَافْسَـحْ لَهُ في قَبْـرِهِ وَنَـوِّرْ لَهُ فيه",
					   "O Lord, to forgive so and so [the name], students rank among the rightly guided, gives him a successor in his descendants, forgive us and forgive him, O Lord and Master of all worlds! Enlarged him his grave and fill it with light. ",
					   "Allahumma ghfir ful\u00e2nin-li (list name) wa rfac darajatahu fi-l-mahdiyy\u00eena, khlufhu wa fi fi-l-caqibihi gh\u00e2bir\u00eena. Ghfir lana wa lahu Wa, Ya Rabbi-l-scale, wa lahu fi FSAH qabrihi wa NAWWE lahu Fihi. ",
					   "http://audio.example/invocation/invocation_Apres_avoir_ferme_les_yeux_du_mort.mp3"
		        },
		        
		new String[] {"Condolences", 
		 			  "إِنَّ للهِ ما أَخَذ، وَلَهُ ما أَعْـطـى، وَكُـلُّ شَيءٍ عِنْـدَهُ بِأَجَلٍ مُسَـمَّى.فَلْتَصْـبِر وَلْتَحْـتَسِب. أَعْظَـمَ اللهُ أَجْـرَك، وَأَحْسَـنَ عَـزاءَ ك، وَغَفَـرَ لِمَـيِّتِك",
		 			  "Certainly Allah belongs what He took over and also belongs to Him what He has given everything for him and has an end fixed in advance ... Be tough and hopes of the reward 'Allah. Allah Grow your fee, grant you the best condolences and forgive your deceased. ",
		 			  "Inna li-l-Lahi akhadha wa ma li-l-ma lahi acta, wa kullu shay'in cindahu bi-ajalin Musamman ... Fa-l-Tasba wa-l-tahtasib. Aczama l-lahu ajraka, wa ahsan caz\u00e2'ka, wa li-Ghafar mayyitika. ",
		 			  "http://audio.example/invocation/invocation_Pour_Les_condoleances.mp3" 
		        },
		        
		new String[] {"By visiting a cemetery", 
		 			  "السَّلامُ عَلَـيْكُمْ أَهْلَ الدِّيارِ مِنَ المؤْمِنيـنَ وَالْمُسْلِمين، وَإِنّا إِنْ شاءَ اللهُ بِكُـمْ لاحِقـون، نَسْـاَلُ اللهَ لنـا وَلَكُـمْ العـافِيَة",
		 			  "That the salvation be upon you, inhabitant of these houses, believers and Muslims. We will, Allah willing, certainly join you. May Allah grant His grace to those who died before us and those who will follow them. I ask Allah for us and for your salvation. ",
		 			  "As-Salamu calaykum AHLA d-Diyar Muminin mina-l-wa-l-Muslimeen. Wa inna lahu l-Shaer in bikum l\u00e2hiq\u00fbna [wa lahu-l-yarhamu the mustaqdim\u00eena minne-wa-l-musta'khir\u00eena .] As'alu Laha lana wa-l-l-lakumu c\u00e2fiyata. ",
		 			  "http://audio.example/invocation/invocation_En_visitant_le_cimetiere.mp3"
		        },
		        
		new String[] {"For the dead for funeral service 1", 
		 			  "اللهُـمِّ اغْفِـرْ لَهُ وَارْحَمْـه ، وَعافِهِ وَاعْفُ عَنْـه ، وَأَكْـرِمْ نُزُلَـه ، وَوَسِّـعْ مُدْخَـلَه ، وَاغْسِلْـهُ بِالْمـاءِ وَالثَّـلْجِ وَالْبَـرَدْ ، وَنَقِّـهِ مِنَ الْخطـايا كَما نَـقّيْتَ الـثَّوْبُ الأَبْيَـضُ مِنَ الدَّنَـسْ ، وَأَبْـدِلْهُ داراً خَـيْراً مِنْ دارِه ، وَأَهْلاً خَـيْراً مِنْ أَهْلِـه ، وَزَوْجَـاً خَـيْراً مِنْ زَوْجِه ، وَأَدْخِـلْهُ الْجَـنَّة ، وَأَعِـذْهُ مِنْ عَذابِ القَـبْر وَعَذابِ النّـار",
		 			  "O Lord, forgive him and grant him Thy mercy. Give him the salvation and forgiveness. Assure him a noble residence. Enlarged him his grave and wash it with water, snow and hail . cleanses it of its sins as the white garment is cleaned of dirt. Give him in exchange a home better than his and wife better than his. Let him come to Paradise and protects it from the punishment of the grave and the punishment of Hell. ",
		 			  "Allahumma wa lahu ghfir rhamhu c\u00e2fihi wa, wa cfu canhu, Akrimi nuzulahu wa, wa wassic mudkhalahu, ghsilhu wa bi-l-th-thalji ma'i wa wa-l-Barada. Naqqihi wa mina-l-khat\u00e2ya kama naqqayta th-Thawb mina-l-d-Abyad Danas. abdilhu Wa daran khayran d\u00e2rihi min, Ahlan wa khayran ahlihi min, wa min zawjan khayran zawjihi. dkhilhu Wa-l-jannat ACIDH wa-hu-l-min cadh\u00e2bi qaqbr [wa cadh\u00e2bi n-NAR]. ",
		 			  "http://audio.example/invocation/invocation_Pour_le_mort_pendant_loffice_funeraire_-_1.mp3"
		        },
		        
		new String[] {"For the dead for funeral service 2", 
		 			  "\tاللهُـمِّ اغْفِـرْ لِحَيِّـنا وَمَيِّتِـنا وَشـاهِدِنا ، وَغائِبِـنا ، وَصَغيـرِنا وَكَبيـرِنا ، وَذَكَـرِنا وَأُنْثـانا . اللهُـمِّ مَنْ أَحْيَيْـتَهُ مِنّا فَأَحْيِـهِ عَلى الإِسْلام ،وَمَنْ تَوَفَّـيْتَهُ مِنّا فَتَوَفَّـهُ عَلى الإِيـمان ، اللهُـمِّ لا تَحْـرِمْنـا أَجْـرَه ، وَلا تُضِـلَّنا بَعْـدَه",
		 			  "O Lord, forgive our living and our dead, to present and absent, the young and old, men and women. O Lord, one of us that you stand in life, do it live on the path of Islam and one of us which Thou hast taken the soul, let him die in faith. O Lord, Do not deprive us of his reward and do not lead us astray after his death. ",
		 			  "Allahumma ghfir li-hayyin\u00e2 mayyitin\u00e2 wa, wa wa sh\u00e2hidin\u00e2 gh\u00e2'ibin\u00e2, wa wa sagh\u00eerin\u00e2 kab\u00eerin\u00e2, wa wa dhakarin\u00e2 unth\u00e2n\u00e2. Allahumma man ahyaytahu minne ahyihical\u00e2-fa-l-Islami. Wa man tawaffaytahu minne tawaffahu cala-fa-l- Iman. Allahumma wa ajrahu the tahrimn\u00e2 tudillab\u00e2 bacdahu. ",
		 			  "http://audio.example/invocation/invocation_Pour_le_mort_pendant_loffice_funeraire_-_2.mp3"
		        },
		        
		new String[] {"For the dead for funeral service 3", 
		 			  "اللهُـمِّ عَبْـدُكَ وَابْنُ أَمَـتِك، احْتـاجَ إِلى رَحْمَـتِك، وَأَنْتَ غَنِـيٌّ عَنْ عَذابِـه، إِنْ كانَ مُحْـسِناً فَزِدْ في حَسَـناتِه، وَإِنْ كانَ مُسـيئاً فَتَـجاوَزْ عَنْـه",
		 			  "O Lord, is Your slave, son of Your slave (female), he needs your mercy and you have no need for punishment. If he was benefactor, increasing the number of her good deeds and if he was a sinner then forgive him. ",
		 			  "Allahumma wa cabduka BNU amatika iht\u00e2ja il\u00e2 rahmatika. Wa anta ghaniyyun cancadh\u00e2bihi. K\u00e2na In muhsinan, fa-fi zid hasan\u00e2tihi. K\u00e2na mus\u00ee'an in Wa fa-taj\u00e2wazcanhu.",
		 			  "http://audio.example/invocation/invocation_Pour_le_mort_pendant_loffice_funeraire_-_3.mp3"
		        },
			};
	
	/**
	 * French table with the same five-column layout and the same six invocations in the same order
	 * as duas_en. Because of this, duas_fr[i][1] and duas_fr[i][4] equal duas_en[i][1] and
	 * duas_en[i][4] for every i from 0 to 5, while the title, translation and transliteration
	 * differ. For example, duas_fr[2][0] is "En visitant un cimetière" and duas_en[2][0] is "By
	 * visiting a cemetery". Unlike the English table, these strings carry no trailing space, but
	 * row 4's Arabic text again begins with a tab. Java Unicode escape sequences in the
	 * transliterations become accented letters at compile time.
	 */
	public static String[][] duas_fr = new String[][] { new String[] {"Après avoir fermé les yeux du mort", 
																     "اللهُـمِّ اغْفِـرْ لِـ-فلان باسـمه- وَارْفَعْ دَرَجَتَـهُ في المَهْـدِييـن ، وَاخْـلُفْـهُ في عَقِـبِهِ في الغابِـرين، وَاغْفِـرْ لَنـا وَلَـهُ يا رَبَّ العـالَمـين، وَافْسَـحْ لَهُ في قَبْـرِهِ وَنَـوِّرْ لَهُ فيه",
															         "Ô Seigneur ! Pardonne à untel [le nommer], élève son rang parmi les bien-guidés, procure-lui un successeur dans sa descendance, pardonne-nous et pardonne-lui, ô Seigneur et Maitre des mondes ! Elargis-lui sa tombe et remplis-la de lumière.",
															         "Allâhumma ghfir li-fulânin (citer son nom) wa rfac darajatahu fî-l-mahdiyyîna, wa khlufhu fî caqibihi fî-l-ghâbirîna. Wa ghfir lanâ wa lahu, yâ rabba-l-câlamîna, wa fsah lahu fî qabrihi wa nawwir lahu fîhi.",
														    		 "http://audio.example/invocation/invocation_Apres_avoir_ferme_les_yeux_du_mort.mp3"
							                               },
							                               
    					  new String[] {"Les condoléances", 
									    "إِنَّ للهِ ما أَخَذ، وَلَهُ ما أَعْـطـى، وَكُـلُّ شَيءٍ عِنْـدَهُ بِأَجَلٍ مُسَـمَّى.فَلْتَصْـبِر وَلْتَحْـتَسِب. أَعْظَـمَ اللهُ أَجْـرَك، وَأَحْسَـنَ عَـزاءَ ك، وَغَفَـرَ لِمَـيِّتِك",
									    "Certes à Allah appartient ce qu’Il a repris et c’est à Lui aussi qu’appartient ce qu’Il a donné, et chaque chose pour Lui a un terme fixé à l’avance… Sois endurant et espère la récompense d’Allah. Qu’Allah accroisse ta rétribution, t’accorde les meilleures condoléances et pardonne à ton défunt.",
									    "Inna li-l-lâhi mâ akhadha wa li-l-lâhi mâ actâ, wa kullu shay'in cindahu bi-ajalin musammân... Fa-l-tasbir wa-l-tahtasib. Aczama l-lâhu ajraka, wa ahsana caz\u00e2'ka, wa ghafara li-mayyitika.",
									    "http://audio.example/invocation/invocation_Pour_Les_condoleances.mp3" 
				                   },
							       		   
					      new String[] {"En visitant un cimetière", 
										"السَّلامُ عَلَـيْكُمْ أَهْلَ الدِّيارِ مِنَ المؤْمِنيـنَ وَالْمُسْلِمين، وَإِنّا إِنْ شاءَ اللهُ بِكُـمْ لاحِقـون، نَسْـاَلُ اللهَ لنـا وَلَكُـمْ العـافِيَة",
										"Que le salut soit sur vous, habitant de ces demeures, croyants et musulmans. Nous allons, si Allah veut, certainement vous rejoindre. Qu’Allah accorde Sa grâce à ceux qui sont morts avant nous et à ceux qui vont les suivre. Je demande à Allah pour nous et pour vous le salut.",
										"As-salâmu calaykum ahla d-diyâri mina-l-mumin\u00eena wa-l-muslim\u00eena. Wa inn\u00e2 in sh\u00e2'a l-l\u00e2hu bikum l\u00e2hiq\u00fbna [wa yarhamu l-l\u00e2hu-l-mustaqdim\u00eena minn\u00e2 wa-l-musta'khir\u00eena.] As'alu l-l\u00e2ha lan\u00e2 wa lakumu-l-c\u00e2fiyata.",
										"http://audio.example/invocation/invocation_En_visitant_le_cimetiere.mp3"
				                  },
				                  
					      new String[] {"Pour le mort pendant l'office funéraire 1", 
					 			        "اللهُـمِّ اغْفِـرْ لَهُ وَارْحَمْـه ، وَعافِهِ وَاعْفُ عَنْـه ، وَأَكْـرِمْ نُزُلَـه ، وَوَسِّـعْ مُدْخَـلَه ، وَاغْسِلْـهُ بِالْمـاءِ وَالثَّـلْجِ وَالْبَـرَدْ ، وَنَقِّـهِ مِنَ الْخطـايا كَما نَـقّيْتَ الـثَّوْبُ الأَبْيَـضُ مِنَ الدَّنَـسْ ، وَأَبْـدِلْهُ داراً خَـيْراً مِنْ دارِه ، وَأَهْلاً خَـيْراً مِنْ أَهْلِـه ، وَزَوْجَـاً خَـيْراً مِنْ زَوْجِه ، وَأَدْخِـلْهُ الْجَـنَّة ، وَأَعِـذْهُ مِنْ عَذابِ القَـبْر وَعَذابِ النّـار",
					 			        "Ô Seigneur ! Pardonne-lui et accorde-lui Ta miséricorde. Accorde-lui le salut et le pardon. Assure-lui une noble demeure. Elargis-lui sa tombe et lave-le avec l’eau, la neige et la grêle. Nettoie-le de ses péchés comme on nettoie le vêtement blanc de la saleté. Donne-lui en échange une demeure meilleure que la sienne et une épouse meilleure que la sienne. Fais-le entrer au Paradis et préserve-le du châtiment de la tombe et du châtiment de l’Enfer.",
					 			        "Allâhumma ghfir lahu wa rhamhu wa câfihi, wa cfu canhu, wa akrim nuzulahu, wa wassic mudkhalahu, wa ghsilhu bi-l-mâ'i wa th-thalji wa-l-baradi. Wa naqqihi mina-l-khatâya kamâ naqqayta th-thawba-l-abyada mina d-danasi. Wa abdilhu dâran khayran min dârihi, wa ahlan khayran min ahlihi, wa zawjan khayran min zawjihi. Wa dkhilhu-l-jannata wa acidh-hu min cadhâbi-l-qaqbr [wa cadhâbi n-nâr].",
					 			        "http://audio.example/invocation/invocation_Pour_le_mort_pendant_loffice_funeraire_-_1.mp3"
									},
				   
					      new String[] {"Pour le mort pendant l'office funéraire 2", 
							            "\tاللهُـمِّ اغْفِـرْ لِحَيِّـنا وَمَيِّتِـنا وَشـاهِدِنا ، وَغائِبِـنا ، وَصَغيـرِنا وَكَبيـرِنا ، وَذَكَـرِنا وَأُنْثـانا . اللهُـمِّ مَنْ أَحْيَيْـتَهُ مِنّا فَأَحْيِـهِ عَلى الإِسْلام ،وَمَنْ تَوَفَّـيْتَهُ مِنّا فَتَوَفَّـهُ عَلى الإِيـمان ، اللهُـمِّ لا تَحْـرِمْنـا أَجْـرَه ، وَلا تُضِـلَّنا بَعْـدَه",
										"Ô Seigneur ! Pardonne à nos vivants et à nos morts, aux présents et aux absents, aux jeunes et aux vieux, aux hommes et aux femmes. Ô Seigneur ! Celui d’entre nous que Tu maintiens en vie, fais-le vivre sur la voie de l’Islam et celui d’entre nous dont Tu as repris l’âme, fais-le mourir dans la foi. Ô Seigneur ! Ne nous prive pas de sa récompense et ne nous égare pas après sa mort.",
										"Allâhumma ghfir li-hayyinâ wa mayyitinâ, wa sh\u00e2hidin\u00e2 wa gh\u00e2'ibin\u00e2, wa sagh\u00eerin\u00e2 wa kab\u00eerin\u00e2, wa dhakarin\u00e2 wa unth\u00e2n\u00e2. Allâhumma man ahyaytahu minnâ fa-ahyihical\u00e2-l-isl\u00e2mi. Wa man tawaffaytahu minnâ fa-tawaffahu cal\u00e2-l-\u00eemâni. Allâhumma lâ tahrimnâ ajrahu wa la tudillabâ bacdahu.",
										"http://audio.example/invocation/invocation_Pour_le_mort_pendant_loffice_funeraire_-_2.mp3"
									},
					 
					      new String[] {"Pour le mort pendant l'office funéraire 3", 
							            "اللهُـمِّ عَبْـدُكَ وَابْنُ أَمَـتِك، احْتـاجَ إِلى رَحْمَـتِك، وَأَنْتَ غَنِـيٌّ عَنْ عَذابِـه، إِنْ كانَ مُحْـسِناً فَزِدْ في حَسَـناتِه، وَإِنْ كانَ مُسـيئاً فَتَـجاوَزْ عَنْـه",
									    "Ô Seigneur ! Il est Ton esclave, fils de Ton esclave (féminin), il a besoin de Ta miséricorde et Tu n’as nul besoin de son châtiment. S’il était bienfaiteur, augmente-lui le nombre de ses bonnes actions et s’il était pécheur alors pardonne-lui.",
									    "Allâhumma cabduka wa bnu amatika ihtâja ilâ rahmatika. Wa anta ghaniyyun cancadhâbihi. In kâna muhsinan, fa-zid fî hasanâtihi. Wa in kâna musî'an fa-tajâwazcanhu.",
									    "http://audio.example/invocation/invocation_Pour_le_mort_pendant_loffice_funeraire_-_3.mp3"
									}
					       };
	
	/**
	 * Chooses a table by language code and returns the array object held by the field itself, not
	 * a copy. A caller that writes into a returned row therefore changes what every later caller
	 * sees. Both fields are public, static and not final, so the method returns whatever they hold
	 * at call time. While they keep their initial tables, the result is never null and always has
	 * six rows of five strings. Callers index it as result[row][column], using the column order
	 * described on the tables.
	 */
	public static String[][] getDuas(String code) {
		// Calling equals on the literal rather than on code makes a null code evaluate to false
		// instead of throwing a NullPointerException. The match is exact and case-sensitive: "en"
		// selects English, while "EN", "en-US", "en_GB" or " en" with a leading space do not, and
		// they fall through to the French table below.
		if("en".equals(code)) {
			return duas_en;
		}
		// Every code other than exactly "en" lands here, including null, the empty string and
		// "fr", so French is the default language. Trace for getDuas(null)[0][0]:
		// "en".equals(null) is false, so duas_fr is returned and its row 0 column 0 gives "Après
		// avoir fermé les yeux du mort". Trace for getDuas("en")[0][0]: the test on the line above
		// succeeds, so the result is "After closing the eyes of death". Supporting another
		// language means adding a matching table and another test before this line.
		return duas_fr;
	}

}
