package com.obdavik.tech.iq_brain_trainer.lib;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import com.obdavik.tech.utils.ApplicationController;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class MatchLesson extends Activity implements ILesson, View.OnTouchListener,
		View.OnLongClickListener, View.OnClickListener, AdapterView.OnItemClickListener {

	private class CMatchShapes {
		public Integer[] m_shapes;
		public String m_questionId;

		public CMatchShapes(String qId) {
			m_shapes = null;
			m_questionId = qId;
		}

		public CMatchShapes(Integer[] shapes, String qId) {
			m_shapes = shapes;
			m_questionId = qId;
		}
	}

	private MultiLevelsLessonData m_data;

	private CMatchShapes[][] m_matchShapes;
	private ImageView[][] m_questionIconView;
	private Integer[][] m_questionIcon;
	private Integer[][] m_questionSound;
	private Integer[][] m_questionFeedback;

	// Allocates the per-level question tables and creates the questions of the current section;
	// several picture sets depend on the app language.
	void fillQuestions() {

		m_matchShapes = (CMatchShapes[][]) Array.newInstance(
				CMatchShapes.class, m_data.m_levelsNum,
				m_data.m_levelQuestionsNum);
		m_questionIcon = (Integer[][]) Array.newInstance(Integer.class,
				m_data.m_levelsNum, m_data.m_levelQuestionsNum);
		m_questionSound = (Integer[][]) Array.newInstance(Integer.class,
				m_data.m_levelsNum, m_data.m_levelQuestionsNum);
		m_questionFeedback = (Integer[][]) Array.newInstance(Integer.class,
				m_data.m_levelsNum, m_data.m_levelQuestionsNum);
		m_questionIconView = (ImageView[][]) Array.newInstance(ImageView.class,
				m_data.m_levelsNum, m_data.m_levelQuestionsNum);

		Integer shape_animal_um_5 = image("um_5");
		Integer shape_animal_um_1 = image("um_1");
		Integer shape_animal_um_3 = image("um_3");
		Integer shape_animal_um_7 = image("um_7");
		Integer shape_animal_um_9 = image("um_9");
		Integer shape_animal_um_11 = image("um_11");
		Integer shape_animal_um_13 = image("um_13");
		Integer shape_animal_um_15 = image("um_15");
		Integer shape_animal_um_17 = image("um_17");
		Integer shape_animal_um_19 = image("um_19");
		Integer shape_animal_um_21 = image("um_21");
		Integer shape_animal_um_23 = image("um_23");
		Integer shape_animal_um_25 = image("um_25");
		Integer shape_animal_um_27 = image("um_27");

		Integer[] umShapes = new Integer[] {
				shape_animal_um_5,
				shape_animal_um_1,
				shape_animal_um_3,
				shape_animal_um_7,
				shape_animal_um_9,
				shape_animal_um_11,
				shape_animal_um_13,
				shape_animal_um_15,
				shape_animal_um_17,
				shape_animal_um_19,
				shape_animal_um_21,
				shape_animal_um_23,
				shape_animal_um_25,
				shape_animal_um_27
		};

		Integer headerShape = isJapanese() ? image("matching_numbers_o") : image("capital_small_o");

		if(MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.ABC_MATH) {
			Integer shape_numbers_3 = image("nmb_14");
			Integer shape_numbers_4 = image("nmb_2");
			Integer shape_numbers_5 = image("nmb_4");
			Integer shape_numbers_6 = image("nmb_6");
			Integer shape_numbers_7 = image("nmb_8");
			Integer shape_numbers_8 = image("nmb_12");
			Integer shape_numbers_9 = image("nmb_10");
			Integer shape_numbers_10 = image("nmb_16");
			Integer shape_numbers_11 = image("nmb_18");

			Integer[] numbersShapes = new Integer[] {
					shape_numbers_3,
					shape_numbers_4,
					shape_numbers_5,
					shape_numbers_6,
					shape_numbers_7,
					shape_numbers_8,
					shape_numbers_9,
					shape_numbers_10,
					shape_numbers_11
			};

			Integer shape_match_4 = image("lt2_nm6");
			Integer shape_match_5 = image("lt2_nm4");
			Integer shape_match_6 = image("lt2_nm2");
			Integer shape_match_7 = image("lt2_nm14");
			Integer shape_match_8 = image("lt2_nm16");
			Integer shape_match_9 = image("lt2_nm10");
			Integer shape_match_10 = image("lt2_nm8");
			Integer shape_match_11 = image("lt2_nm12");
			Integer shape_match_12 = image("lt2_nm18");

			Integer[] matchNumbersShapes = new Integer[] {
					shape_match_4,
					shape_match_5,
					shape_match_6,
					shape_match_7,
					shape_match_8,
					shape_match_9,
					shape_match_10,
					shape_match_11,
					shape_match_12
			};

			Integer equal_numbers_3 = image("ns_5");
			Integer equal_numbers_4 = image("ns_1");
			Integer equal_numbers_5 = image("ns_3");
			Integer equal_numbers_6 = image("ns_7");
			Integer equal_numbers_7 = image("ns_9");
			Integer equal_numbers_8 = image("ns_11");
			Integer equal_numbers_9 = image("ns_13");
			Integer equal_numbers_10 = image("ns_15");
			Integer equal_numbers_11 = image("ns_17");

			Integer[] equalNumbersShapes = new Integer[] {
					equal_numbers_3,
					equal_numbers_4,
					equal_numbers_5,
					equal_numbers_6,
					equal_numbers_7,
					equal_numbers_8,
					equal_numbers_9,
					equal_numbers_10,
					equal_numbers_11
			};

			Integer shape_upper_lower_1 = image("lt2_abc5");
			Integer shape_upper_lower_2 = image("lt2_abc3");
			Integer shape_upper_lower_3 = image("lt2_abc1");
			Integer shape_upper_lower_4 = image("lt2_abc7");
			Integer shape_upper_lower_5 = image("lt2_abc13");
			Integer shape_upper_lower_6 = image("lt2_abc17");
			Integer shape_upper_lower_7 = image("lt2_abc9");
			Integer shape_upper_lower_8 = image("lt2_abc15");
			Integer shape_upper_lower_9 = image("lt2_abc11");

			Integer[] upperLowerShapes = new Integer[] {
					shape_upper_lower_1,
					shape_upper_lower_2,
					shape_upper_lower_3,
					shape_upper_lower_4,
					shape_upper_lower_5,
					shape_upper_lower_6,
					shape_upper_lower_7,
					shape_upper_lower_8,
					shape_upper_lower_9
			};

			Integer[] animalsShapes;
			if (isArabic())  {
				animalsShapes = new Integer[] {
						image("lt3_ab1"),
						image("lt3_ab7"),
						image("lt3_ab5"),
						image("lt3_ab11"),
						image("lt3_ab15"),
						image("lt3_ab13"),
						image("lt3_ab17"),
						image("lt3_ab19"),
						image("lt3_ab21")
				};
			} else if (isGerman()) {
				animalsShapes = new Integer[] {
						image("g_lt3_ab1"),
						image("g_lt3_ab7"),
						image("g_lt3_ab5"),
						image("g_lt3_ab9"),
						image("g_lt3_ab11"),
						image("g_lt3_ab15"),
						image("g_lt3_ab13"),
						image("g_lt3_ab17"),
						image("g_lt3_ab19")
				};
			} else if (isRussian()) {
				animalsShapes = new Integer[] {
						image("lt3_ab1"),
						image("lt3_ab3"),
						image("lt3_ab7"),
						image("lt3_ab5"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab15"),
						image("lt3_ab13"),
						image("lt3_ab17"),
						image("lt3_ab19")
				};
			} else if (isJapanese()) {
				animalsShapes = new Integer[] {
						image("lt3_ab3"),
						image("lt3_ab7"),
						image("lt3_ab5"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab15"),
						image("lt3_ab13"),
						image("lt3_ab19"),
						image("lt3_ab21")
				};
			} else if (isFrench()) {
				animalsShapes = new Integer[] {
						image("g_lt3_ab3"),
						image("g_lt3_ab7"),
						image("g_lt3_ab5"),
						image("g_lt3_ab9"),
						image("g_lt3_ab11"),
						image("g_lt3_ab15"),
						image("g_lt3_ab13"),
						image("g_lt3_ab17"),
						image("g_lt3_ab19")
				};
			} else if (isItalian()) {
				animalsShapes = new Integer[] {
						image("g_lt3_ab3"),
						image("g_lt3_ab7"),
						image("g_lt3_ab5"),
						image("g_lt3_ab9"),
						image("g_lt3_ab11"),
						image("g_lt3_ab15"),
						image("g_lt3_ab13"),
						image("g_lt3_ab17"),
						image("g_lt3_ab19")
				};
			} else if (isSpanish()) {
				animalsShapes = new Integer[] {
						image("g_lt3_ab3"),
						image("g_lt3_ab7"),
						image("g_lt3_ab5"),
						image("g_lt3_ab9"),
						image("g_lt3_ab11"),
						image("g_lt3_ab15"),
						image("g_lt3_ab13"),
						image("g_lt3_ab17"),
						image("g_lt3_ab19")
				};
			} else if (isDutch()) {
				animalsShapes = new Integer[] {
						image("lt3_ab1"),
						image("lt3_ab3"),
						image("lt3_ab5"),
						image("lt3_ab7"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab13"),
						image("lt3_ab15"),
						image("lt3_ab17")
				};
			} else if (isPolish()) {
				animalsShapes = new Integer[] {
						image("lt3_ab1"),
						image("lt3_ab3"),
						image("lt3_ab7"),
						image("lt3_ab5"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab13"),
						R.drawable.lt3_ab69,
						image("lt3_ab17")
				};
			} else if (isPortoguese()) {
				animalsShapes = new Integer[] {
						image("lt3_ab1"),
						image("lt3_ab3"),
						image("lt3_ab7"),
						image("lt3_ab5"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab13"),
						image("lt3_ab15"),
						image("lt3_ab17"),
						image("lt3_ab19")
				};
			} else {
				animalsShapes = new Integer[] {
						image("lt3_ab3"),
						image("lt3_ab7"),
						image("lt3_ab7_eng"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab15"),
						image("lt3_ab13"),
						image("lt3_ab17"),
						image("lt3_ab1")
				};
			}

			Integer[] mathShapes;
			if (isGerman() || isDutch()) {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_22"), image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"),
						image("cs_32"), image("cs_34"), image("cs_36"), image("cs_38"), image("cs_40"),
						image("cs_42"), image("cs_44"), image("cs_46"), image("cs_48"), image("cs_50"),
						image("cs_52")
				};
			} else if (isPortoguese()) {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"), image("cs_32"),
						image("cs_34"), image("cs_36"), image("cs_38"), image("cs_40"), image("cs_42"),
						image("cs_44"), image("cs_48"), image("cs_52")
				};
			} else if (isRussian()) {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_22"), image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"),
						image("cs_32"), image("cs_34"), image("cs_36"), image("cs_38"), image("cs_40"),
						image("cs_42"), image("cs_44"), image("cs_46"), image("cs_48"), image("cs_50"),
						image("cs_52"), image("cs_54"), image("cs_56"), image("cs_58"), image("cs_60"),
						image("cs_62"), image("cs_64"), image("cs_66")
				};
			} else if (isJapanese()) {
				mathShapes = new Integer[]{
						image("lt2_abc6"), image("lt2_abc4"), image("lt2_abc2"), image("lt2_abc8"),
						image("lt2_abc14"), image("lt2_abc18"), image("lt2_abc10"), image("lt2_abc16"),
						image("lt2_abc12"), image("lt2_abc20"), image("lt2_abc22"), image("lt2_abc24"),
						image("lt2_abc26"), image("lt2_abc28"), image("lt2_abc30"), image("lt2_abc32"),
						image("lt2_abc34"), image("lt2_abc36")
				};
			} else if (isArabic()) {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_22"), image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"),
						image("cs_32")
				};
			} else if (isPolish()) {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_22"), image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"),
						image("cs_32"), image("cs_36"), image("cs_38"), image("cs_40"), image("cs_42"),
						image("cs_46"), image("cs_50"), image("cs_52")
				};
			} else {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_22"), image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"),
						image("cs_32"), image("cs_34"), image("cs_36"), image("cs_38"), image("cs_40"),
						image("cs_42"), image("cs_44"), image("cs_46"), image("cs_48"), image("cs_50"),
						image("cs_52")
				};
			}

			Integer shape_finger_5 = image("lt2_hnd2");
			Integer shape_finger_6 = image("lt2_hnd4");
			Integer shape_finger_7 = image("lt2_hnd16");
			Integer shape_finger_8 = image("lt2_hnd8");
			Integer shape_finger_9 = image("lt2_hnd14");
			Integer shape_finger_10 = image("lt2_hnd18");
			Integer shape_finger_11 = image("lt2_hnd10");
			Integer shape_finger_12 = image("lt2_hnd6");
			Integer shape_finger_13 = image("lt2_hnd12");

			Integer[] fingersShapes = new Integer[] {
					shape_finger_5, shape_finger_6, shape_finger_7, shape_finger_8,
					shape_finger_9, shape_finger_10, shape_finger_11, shape_finger_12,
					shape_finger_13
			};

			Integer[] colorsShapes;
			if (isGerman() || isRussian() || isJapanese() || isFrench() || isPolish() || isPortoguese() || isDutch()) {
				colorsShapes = new Integer[] {
						image("obc_7"),
						image("obc_3"),
						image("obc_21"),
						image("obc_5"),
						image("obc_9"),
						image("obc_11"),
						image("obc_13"),
						image("obc_15"),
						image("obc_17")
				};
			} else if (isSpanish()) {
				colorsShapes = new Integer[] {
						image("obc_7"),
						image("obc_3"),
						image("obc_5"),
						image("obc_9"),
						image("obc_11"),
						image("obc_1"),
						image("obc_15"),
						image("obc_17"),
						image("obc_19")
				};
			} else {
				colorsShapes = new Integer[] {
						image("obc_7"),
						image("obc_3"),
						image("obc_1"),
						image("obc_5"),
						image("obc_9"),
						image("obc_11"),
						image("obc_13"),
						image("obc_15"),
						image("obc_17"),
						image("obc_19")
				};
			}

			Integer shape_sum_object_1 = image("cnt_7");
			Integer shape_sum_object_2 = image("cnt_3");
			Integer shape_sum_object_3 = image("cnt_1");
			Integer shape_sum_object_4 = image("cnt_5");
			Integer shape_sum_object_5 = image("cnt_9");
			Integer shape_sum_object_6 = image("cnt_11");
			Integer shape_sum_object_7 = image("cnt_13");
			Integer shape_sum_object_8 = image("cnt_15");
			Integer shape_sum_object_9 = image("cnt_17");
			Integer[] sumShapes = new Integer[] {
					shape_sum_object_1,
					shape_sum_object_2,
					shape_sum_object_3,
					shape_sum_object_4,
					shape_sum_object_5,
					shape_sum_object_6,
					shape_sum_object_7,
					shape_sum_object_8,
					shape_sum_object_9
			};

			Integer shape_match_write_16 = image("nmw_16");
			Integer shape_match_write_17 = image("nmw_2");
			Integer shape_match_write_18 = image("nmw_4");
			Integer shape_match_write_19 = image("nmw_6");
			Integer shape_match_write_20 = image("nmw_8");
			Integer shape_match_write_21 = image("nmw_10");
			Integer shape_match_write_22 = image("nmw_12");
			Integer shape_match_write_23 = image("nmw_14");
			Integer shape_match_write_24 = image("nmw_18");

			Integer[] writeNumbersShapes = new Integer[] {
					shape_match_write_16,
					shape_match_write_17,
					shape_match_write_18,
					shape_match_write_19,
					shape_match_write_20,
					shape_match_write_21,
					shape_match_write_22,
					shape_match_write_23,
					shape_match_write_24
			};

			Integer shape_block_17 = image("cub_5");
			Integer shape_block_18 = image("cub_1");
			Integer shape_block_19 = image("cub_3");
			Integer shape_block_20 = image("cub_7");
			Integer shape_block_21 = image("cub_9");
			Integer shape_block_22 = image("cub_11");
			Integer shape_block_23 = image("cub_13");
			Integer shape_block_24 = image("cub_15");
			Integer shape_block_25 = image("cub_17");
			Integer[] blocksShapes = new Integer[] {
					shape_block_17,
					shape_block_18,
					shape_block_19,
					shape_block_20,
					shape_block_21,
					shape_block_22,
					shape_block_23,
					shape_block_24,
					shape_block_25
			};

			Integer[] sumNumbersShapes = new Integer[] {
					image("lt3_m1"),
					image("lt3_m3"),
					image("lt3_m5"),
					image("lt3_m7"),
					image("lt3_m9"),
					image("lt3_m11"),
					image("lt3_m13"),
					image("lt3_m15"),
					image("lt3_m17")
			};

			Integer zero = 0;
			createQuestion(1, 1, "basic-numbers", numbersShapes, zero,
					image("the_numbers_o"));
			createQuestion(1, 2, "abc-animals", animalsShapes, zero,
					image("abc_animals_o"));
			createQuestion(2, 12, "object-coloring", colorsShapes, zero, image("naming_colors_o"));
			createQuestion(1, 4, "upper-lower", mathShapes, zero,
					headerShape);
			createQuestion(1, 7, "number-similarity", equalNumbersShapes, zero, image("similarities_o"));
			createQuestion(1, 6, "abc", upperLowerShapes, zero, image("match_abc_o"));
			createQuestion(2, 3, "hands-counting", fingersShapes, zero, image("counting_o"));
			createQuestion(1, 8, "counting", matchNumbersShapes, zero, image("match_123_o"));
			createQuestion(1, 9, "objects-sum", sumShapes, zero, image("addition_2_o"));
			createQuestion(1, 10, "number-sum", sumNumbersShapes, zero, image("addition_1_o"));
			createQuestion(2, 9, "number-name", writeNumbersShapes, zero, image("numbers_o"));
			createQuestion(2, 10, "cubes", blocksShapes, zero, image("building_cubes_o"));

		}

		if(MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.ANIMALS_WORLD) {
			Integer[] animalsNamesShapes;
			if (isGerman() || isFrench() || isPolish() || isDutch()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_6"),
						image("nmn_8"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_18"),
						image("nmn_20"),
						image("nmn_16"),
						image("nmn_24"),
						image("nmn_26")
				};
			} else if (isRussian()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_2"),
						image("nmn_6"),
						image("nmn_8"),
						image("nmn_10"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_18"),
						image("nmn_20"),
						image("nmn_16")
				};
			} else if (isArabic()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_2"),
						image("nmn_4"),
						image("nmn_6"),
						image("nmn_8"),
						image("nmn_10"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_16"),
						image("nmn_18"),
						image("nmn_22")
				};
			} else if (isJapanese() || isSpanish()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_2"),
						image("nmn_8"),
						image("nmn_6"),
						image("nmn_10"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_16"),
						image("nmn_18"),
						image("nmn_20")
				};
			} else if (isItalian()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_6"),
						image("nmn_8"),
						image("nmn_10"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_18"),
						image("nmn_20"),
						image("nmn_16"),
						image("nmn_24")
				};
			} else if (isPortoguese()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_4"),
						image("nmn_8"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_18"),
						image("nmn_20"),
						image("nmn_22"),
						image("nmn_24"),
						image("nmn_26")
				};
			} else {
				animalsNamesShapes = new Integer[] {
						image("nmn_2"),
						image("nmn_4"),
						image("nmn_6"),
						image("nmn_8"),
						image("nmn_10"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_18"),
						image("nmn_20"),
						image("nmn_16")
				};
			}

			Integer shape_animal_food_22 = image("anf_6");
			Integer shape_animal_food_23 = image("anf_8");
			Integer shape_animal_food_24 = image("anf_10");
			Integer shape_animal_food_25 = image("anf_12");
			Integer shape_animal_food_26 = image("anf_14");
			Integer shape_animal_food_27 = image("anf_16");
			Integer shape_animal_food_28 = image("anf_22");
			Integer shape_animal_food_29 = image("anf_24");
			Integer shape_animal_food_30 = image("anf_28");

			Integer[] animalsFoodShapes = new Integer[] {
					shape_animal_food_22,
					shape_animal_food_23,
					shape_animal_food_24,
					shape_animal_food_25,
					shape_animal_food_26,
					shape_animal_food_27,
					shape_animal_food_28,
					shape_animal_food_29,
					shape_animal_food_30
			};

			Integer[] animalsFaceShapes;
			if (isGerman() || isPolish() || isPortoguese() || isDutch()) {
				animalsFaceShapes = new Integer[] {
						image("an_17"),
						image("an_3"),
						image("an_29"),
						image("an_31"),
						image("an_9"),
						image("an_19"),
						image("an_21"),
						image("an_23"),
						image("an_7"),
						image("an_27")
				};
			} else if (isFrench() || isItalian() || isSpanish()) {
				animalsFaceShapes = new Integer[] {
						image("an_17"),
						image("an_3"),
						image("an_29"),
						image("an_31"),
						image("an_9"),
						image("an_1"),
						image("an_19"),
						image("an_21"),
						image("an_23"),
						image("an_7"),
						image("an_27")
				};
			} else if (isArabic()) {
				animalsFaceShapes = new Integer[] {
						image("an_3"),
						image("an_29"),
						image("an_31"),
						image("an_9"),
						image("an_1"),
						image("an_19"),
						image("an_21"),
						image("an_23"),
						image("an_7")
				};
			} else {
				animalsFaceShapes = new Integer[] {
						image("an_17"),
						image("an_3"),
						image("an_29"),
						image("an_31"),
						image("an_1"),
						image("an_19"),
						image("an_21"),
						image("an_23"),
						image("an_7"),
						image("an_27"),
						image("an_13")
				};
			}

			Integer[] animalsTitleShapes;
			if (isGerman() || isFrench() || isItalian() || isSpanish() || isPolish()
					|| isPortoguese() || isDutch()) {
				animalsTitleShapes = new Integer[] {
						image("lt1_anm10"),
						image("lt1_anm4"),
						image("lt1_anm2"),
						image("lt1_anm8"),
						image("lt1_anm14"),
						image("lt1_anm18"),
						image("lt1_anm24"),
						image("lt1_anm6"),
						image("lt1_anm16"),
						image("lt1_anm12"),
						image("lt1_anm22"),
						image("lt1_anm28"),
						image("lt1_anm30"),
						image("lt1_anm32"),
						image("lt1_anm34"),
						image("lt1_anm36")
				};
			} else {
				animalsTitleShapes = new Integer[] {
						image("lt1_anm10"),
						image("lt1_anm4"),
						image("lt1_anm8"),
						image("lt1_anm6"),
						image("lt1_anm16"),
						image("lt1_anm12"),
						image("lt1_anm22"),
						image("lt1_anm28"),
						image("lt1_anm30"),
						image("lt1_anm32"),
						image("lt1_anm34"),
						image("lt1_anm36")
				};
			}

			Integer shape_animal_water_45 = image("se_15");
			Integer shape_animal_water_46 = image("se_1");
			Integer shape_animal_water_47 = image("se_5");
			Integer shape_animal_water_48 = image("se_7");
			Integer shape_animal_water_49 = image("se_9");
			Integer shape_animal_water_50 = image("se_11");
			Integer shape_animal_water_51 = image("se_13");
			Integer shape_animal_water_52 = image("se_17");
			Integer shape_animal_water_53 = image("se_3");
			Integer shape_animal_water_54 = image("se_19");

			Integer[] animalsWaterShapes = new Integer[] {
					shape_animal_water_45,
					shape_animal_water_46,
					shape_animal_water_47,
					shape_animal_water_48,
					shape_animal_water_49,
					shape_animal_water_50,
					shape_animal_water_51,
					shape_animal_water_52,
					shape_animal_water_53,
					shape_animal_water_54
			};

			Integer shape_animal_home_55 = image("anm1");
			Integer shape_animal_home_56 = image("anm3");
			Integer shape_animal_home_57 = image("anm15");
			Integer shape_animal_home_58 = image("anm13");
			Integer shape_animal_home_59 = image("anm17");
			Integer shape_animal_home_60 = image("anm9");
			Integer shape_animal_home_61 = image("anm5");
			Integer shape_animal_home_62 = image("anm11");
			Integer shape_animal_home_63 = image("anm21");
			Integer shape_animal_home_64 = image("anm23");
			Integer shape_animal_home_65 = image("anm27");
			Integer shape_animal_home_66 = image("anm29");

			Integer[] animalsHomeShapes = new Integer[] {
					shape_animal_home_55,
					shape_animal_home_56,
					shape_animal_home_57,
					shape_animal_home_58,
					shape_animal_home_59,
					shape_animal_home_60,
					shape_animal_home_61,
					shape_animal_home_62,
					shape_animal_home_63,
					shape_animal_home_64,
					shape_animal_home_65,
					shape_animal_home_66
			};

			Integer shape_animal_mouth_67 = image("amm_1");
			Integer shape_animal_mouth_68 = image("amm_4");
			Integer shape_animal_mouth_69 = image("amm_7");
			Integer shape_animal_mouth_70 = image("amm_10");
			Integer shape_animal_mouth_71 = image("amm_13");
			Integer shape_animal_mouth_72 = image("amm_16");
			Integer shape_animal_mouth_73 = image("amm_19");
			Integer shape_animal_mouth_74 = image("amm_22");
			Integer shape_animal_mouth_75 = image("amm_25");
			Integer shape_animal_mouth_76 = image("amm_28");
			Integer shape_animal_mouth_77 = image("amm_31");
			Integer shape_animal_mouth_78 = image("amm_34");

			Integer[] animalsShowMouthShapes = new Integer[] {
					shape_animal_mouth_67,
					shape_animal_mouth_68,
					shape_animal_mouth_69,
					shape_animal_mouth_70,
					shape_animal_mouth_71,
					shape_animal_mouth_72,
					shape_animal_mouth_73,
					shape_animal_mouth_74,
					shape_animal_mouth_75,
					shape_animal_mouth_76,
					shape_animal_mouth_77,
					shape_animal_mouth_78
			};

			Integer shape_funny_animals_79 = image("fnk_3");
			Integer shape_funny_animals_80 = image("fnk_5");
			Integer shape_funny_animals_81 = image("fnk_7");
			Integer shape_funny_animals_82 = image("fnk_9");
			Integer shape_funny_animals_83 = image("fnk_11");
			Integer shape_funny_animals_84 = image("fnk_13");
			Integer shape_funny_animals_85 = image("fnk_15");
			Integer shape_funny_animals_86 = image("fnk_17");
			Integer shape_funny_animals_87 = image("fnk_21");
			Integer shape_funny_animals_88 = image("fnk_23");

			Integer[] funnyAnimalsShapes = new Integer[] {
					shape_funny_animals_79,
					shape_funny_animals_80,
					shape_funny_animals_81,
					shape_funny_animals_82,
					shape_funny_animals_83,
					shape_funny_animals_84,
					shape_funny_animals_85,
					shape_funny_animals_86,
					shape_funny_animals_87,
					shape_funny_animals_88
			};

			Integer shape_birds_89 = image("br_1");
			Integer shape_birds_90 = image("br_3");
			Integer shape_birds_91 = image("br_5");
			Integer shape_birds_92 = image("br_7");
			Integer shape_birds_93 = image("br_11");
			Integer shape_birds_94 = image("br_13");
			Integer shape_birds_95 = image("br_15");
			Integer shape_birds_96 = image("br_23");
			Integer shape_birds_97 = image("br_27");

			Integer[] birdsShapes = new Integer[] {
					shape_birds_89,
					shape_birds_90,
					shape_birds_91,
					shape_birds_92,
					shape_birds_93,
					shape_birds_94,
					shape_birds_95,
					shape_birds_96,
					shape_birds_97
			};

			Integer shape_insects_98 = image("in_5");
			Integer shape_insects_99 = image("in_1");
			Integer shape_insects_100 = image("in_3");
			Integer shape_insects_101 = image("in_9");
			Integer shape_insects_102 = image("in_7");
			Integer shape_insects_103 = image("in_11");
			Integer shape_insects_104 = image("in_13");
			Integer shape_insects_105 = image("in_15");
			Integer shape_insects_106 = image("in_17");

			Integer[] insectsShapes = new Integer[] {
					shape_insects_98,
					shape_insects_99,
					shape_insects_100,
					shape_insects_101,
					shape_insects_102,
					shape_insects_103,
					shape_insects_104,
					shape_insects_105,
					shape_insects_106
			};

			Integer shape_monkeys_107 = image("mn_13");
			Integer shape_monkeys_108 = image("mn_15");
			Integer shape_monkeys_109 = image("mn_9");
			Integer shape_monkeys_110 = image("mn_7");
			Integer shape_monkeys_111 = image("mn_11");
			Integer shape_monkeys_112 = image("mn_17");
			Integer shape_monkeys_113 = image("mn_19");
			Integer shape_monkeys_114 = image("mn_21");
			Integer shape_monkeys_115 = image("mn_23");

			Integer[] monkeysShapes = new Integer[] {
					shape_monkeys_107,
					shape_monkeys_108,
					shape_monkeys_109,
					shape_monkeys_110,
					shape_monkeys_111,
					shape_monkeys_112,
					shape_monkeys_113,
					shape_monkeys_114,
					shape_monkeys_115
			};

			Integer shape_penguins_116 = image("pn7");
			Integer shape_penguins_117 = image("pn3");
			Integer shape_penguins_118 = image("pn1");
			Integer shape_penguins_119 = image("pn5");
			Integer shape_penguins_120 = image("pn9");
			Integer shape_penguins_121 = image("pn11");
			Integer shape_penguins_122 = image("pn13");
			Integer shape_penguins_123 = image("pn15");
			Integer shape_penguins_124 = image("pn17");

			Integer[] penguinsShapes = new Integer[] {
					shape_penguins_116,
					shape_penguins_117,
					shape_penguins_118,
					shape_penguins_119,
					shape_penguins_120,
					shape_penguins_121,
					shape_penguins_122,
					shape_penguins_123,
					shape_penguins_124
			};

			Integer zero = 0;
			createQuestion(1, 1, "birds", birdsShapes, zero, image("funny_birds_o"));
			createQuestion(1, 2, "animal-faces", animalsFaceShapes, zero,
					image("animal_face_o"));
			createQuestion(1, 3, "animal-home", animalsHomeShapes, zero,
					image("animals_at_home_o"));
			createQuestion(1, 4, "animal-similarity", animalsTitleShapes, zero,
					image("where_is_me_o"));
			createQuestion(1, 5, "animal-name", animalsNamesShapes, zero,
					image("my_name_is_o"));
			createQuestion(1, 6, "fun-kid", funnyAnimalsShapes, zero,
					image("funny_animals_o"));
			createQuestion(1, 9, "animal-food", animalsFoodShapes, zero,
					image("animals_eat_o"));
			createQuestionWithOpeningSound(1, 8, "see_animals", animalsWaterShapes, zero,
					image("sea_wonders_o"), R.raw.lake_waves_lapping_gentle_beach);
			createQuestion(2, 9, "animal-mouth", animalsShowMouthShapes, zero, image("find_my_mouth_o"));
			createQuestion(1, 10, "insects", insectsShapes, zero, image("small_insects_o"));
			createQuestion(1, 11, "monkey", monkeysShapes, zero, image("crazy_monkey_o"));
			createQuestion(1, 12, "penguin", penguinsShapes, zero, image("the_penguin_o"));
		}

		if(MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.BASIC_SKILLS) {
			Integer shape_clock_round_27 = image("cc6");
			Integer shape_clock_round_28 = image("cc2");
			Integer shape_clock_round_29 = image("cc4");
			Integer shape_clock_round_30 = image("cc8");
			Integer shape_clock_round_31 = image("cc10");
			Integer shape_clock_round_32 = image("cc12");
			Integer shape_clock_round_33 = image("cc14");
			Integer shape_clock_round_34 = image("cc16");
			Integer shape_clock_round_35 = image("cc18");

			Integer[] clockRoundShapes = new Integer[] {
					shape_clock_round_27,
					shape_clock_round_28,
					shape_clock_round_29,
					shape_clock_round_30,
					shape_clock_round_31,
					shape_clock_round_32,
					shape_clock_round_33,
					shape_clock_round_34,
					shape_clock_round_35
			};

			Integer shape_big_small_36 = image("bms_10");
			Integer shape_big_small_37 = image("bms_11");
			Integer shape_big_small_38 = image("bms_12");
			Integer shape_big_small_39 = image("bms_13");
			Integer shape_big_small_40 = image("bms_14");
			Integer shape_big_small_41 = image("bms_15");
			Integer shape_big_small_42 = image("bms_16");
			Integer shape_big_small_43 = image("bms_17");
			Integer shape_big_small_44 = image("bms_18");

			Integer[] bigSmallShapes = new Integer[] {
					shape_big_small_36,
					shape_big_small_37,
					shape_big_small_38,
					shape_big_small_39,
					shape_big_small_40,
					shape_big_small_41,
					shape_big_small_42,
					shape_big_small_43,
					shape_big_small_44
			};

			Integer shape_baby_animals_45 = image("bab_5");
			Integer shape_baby_animals_46 = image("bab_3");
			Integer shape_baby_animals_47 = image("bab_1");
			Integer shape_baby_animals_48 = image("bab_7");
			Integer shape_baby_animals_49 = image("bab_9");
			Integer shape_baby_animals_50 = image("bab_13");
			Integer shape_baby_animals_51 = image("bab_15");
			Integer shape_baby_animals_52 = image("bab_17");
			Integer shape_baby_animals_53 = image("bab_19");
			Integer shape_baby_animals_54 = image("bab_21");
			Integer shape_baby_animals_55 = image("bab_23");
			Integer shape_baby_animals_56 = image("bab_25");
			Integer shape_baby_animals_57 = image("bab_27");
			Integer shape_baby_animals_58 = image("bab_29");
			Integer shape_baby_animals_59 = image("bab_31");

			Integer[] babyAnimalsShapes = new Integer[] {
					shape_baby_animals_45,
					shape_baby_animals_46,
					shape_baby_animals_47,
					shape_baby_animals_48,
					shape_baby_animals_49,
					shape_baby_animals_50,
					shape_baby_animals_51,
					shape_baby_animals_52,
					shape_baby_animals_53,
					shape_baby_animals_54,
					shape_baby_animals_55,
					shape_baby_animals_56,
					shape_baby_animals_57,
					shape_baby_animals_58,
					shape_baby_animals_59
			};

			Integer shape_work_tools_60 = image("lt2_tl2");
			Integer shape_work_tools_61 = image("lt2_tl4");
			Integer shape_work_tools_62 = image("lt2_tl6");
			Integer shape_work_tools_63 = image("lt2_tl8");
			Integer shape_work_tools_64 = image("lt2_tl10");
			Integer shape_work_tools_65 = image("lt2_tl12");
			Integer shape_work_tools_66 = image("lt2_tl14");
			Integer shape_work_tools_67 = image("lt2_tl16");
			Integer shape_work_tools_68 = image("lt2_tl18");

			Integer[] workToolsShapes = new Integer[] {
					shape_work_tools_60,
					shape_work_tools_61,
					shape_work_tools_62,
					shape_work_tools_63,
					shape_work_tools_64,
					shape_work_tools_65,
					shape_work_tools_66,
					shape_work_tools_67,
					shape_work_tools_68
			};

			Integer shape_electricity_tools_69 = image("kt_25");
			Integer shape_electricity_tools_70 = image("kt_5");
			Integer shape_electricity_tools_71 = image("kt_3");
			Integer shape_electricity_tools_72 = image("kt_13");
			Integer shape_electricity_tools_73 = image("kt_7");
			Integer shape_electricity_tools_74 = image("kt_9");
			Integer shape_electricity_tools_75 = image("kt_11");
			Integer shape_electricity_tools_76 = image("kt_19");
			Integer shape_electricity_tools_77 = image("kt_21");
			Integer shape_electricity_tools_78 = image("kt_23");

			Integer[] electricityToolsShapes = new Integer[] {
					shape_electricity_tools_69,
					shape_electricity_tools_70,
					shape_electricity_tools_71,
					shape_electricity_tools_72,
					shape_electricity_tools_73,
					shape_electricity_tools_74,
					shape_electricity_tools_75,
					shape_electricity_tools_76,
					shape_electricity_tools_77,
					shape_electricity_tools_78
			};

			ArrayList<Integer[]> familiesShapes1 = new ArrayList<Integer[]>();
			familiesShapes1.add(new Integer[] {
					image("abc1"),
					image("abc2"),
					image("abc3"),
					image("abc4")
			});
			familiesShapes1.add(new Integer[] {
					image("bl1"),
					image("bl2"),
					image("bl3"),
					image("bl4")
			});
			familiesShapes1.add(new Integer[] {
					image("by1"),
					image("by2"),
					image("by3"),
					image("by4")
			});
			familiesShapes1.add(new Integer[] {
					image("cl1"),
					image("cl2"),
					image("cl4")
			});
			familiesShapes1.add(new Integer[] {
					image("el1"),
					image("el2"),
					image("el3"),
					image("el4")
			});
			familiesShapes1.add(new Integer[] {
					image("fd1"),
					image("fd2"),
					image("fd3"),
					image("fd4")
			});
			familiesShapes1.add(new Integer[] {
					image("fr1"),
					image("fr2"),
					image("fr3"),
					image("fr4")
			});
			familiesShapes1.add(new Integer[] {
					image("ins1"),
					image("ins2"),
					image("ins3"),
					image("ins4")
			});
			familiesShapes1.add(new Integer[] {
					image("sch1"),
					image("sch2"),
					image("sch4")
			});

			ArrayList<Integer[]> familiesShapes2 = new ArrayList<Integer[]>();
			familiesShapes2.add(new Integer[] {
					image("ic1")
			});
			familiesShapes2.add(new Integer[] {
					image("jn1"),
					image("jn2"),
					image("jn3"),
					image("jn4")
			});
			familiesShapes2.add(new Integer[] {
					image("kt1"),
					image("kt2"),
					image("kt3"),
					image("kt4")
			});
			familiesShapes2.add(new Integer[] {
					image("mu1"),
					image("mu2"),
					image("mu3")
			});
			familiesShapes2.add(new Integer[] {
					image("nm1"),
					image("nm2"),
					image("nm3"),
					image("nm4")
			});
			familiesShapes2.add(new Integer[] {
					image("pg1"),
					image("pg2"),
					image("pg3"),
					image("pg4")
			});
			familiesShapes2.add(new Integer[] {
					image("se2"),
					image("se3"),
					image("se4")
			});
			familiesShapes2.add(new Integer[] {
					image("tr1"),
					image("tr2"),
					image("tr3"),
					image("tr4")
			});
			familiesShapes2.add(new Integer[] {
					image("wt1"),
					image("wt2"),
					image("wt3"),
					image("wt4")
			});

			Integer[] fruitsShapes;
			if (isRussian()) {
				fruitsShapes = new Integer[] {
						image("fr_2"),
						image("fr_4"),
						image("fr_6"),
						image("fr_8"),
						image("fr_10"),
						image("fr_14"),
						image("fr_16"),
						image("fr_18"),
						image("fr_20"),
						image("fr_28")
				};
			} else if (isGerman() || isSpanish() || isFrench() || isItalian()) {
				fruitsShapes = new Integer[] {
						image("fr_2"),
						image("fr_4"),
						image("fr_6"),
						image("fr_8"),
						image("fr_10"),
						image("fr_12"),
						image("fr_14"),
						image("fr_16"),
						image("fr_18"),
						image("fr_20"),
						image("fr_28")
				};
			} else {
				fruitsShapes = new Integer[] {
						image("fr_6"),
						image("fr_8"),
						image("fr_10"),
						image("fr_12"),
						image("fr_14"),
						image("fr_16"),
						image("fr_18"),
						image("fr_20"),
						image("fr_28")
				};
			}

			Integer shape_roses_105 = image("ros_7");
			Integer shape_roses_106 = image("ros_3");
			Integer shape_roses_107 = image("ros_1");
			Integer shape_roses_108 = image("ros_5");
			Integer shape_roses_109 = image("ros_9");
			Integer shape_roses_110 = image("ros_11");
			Integer shape_roses_111 = image("ros_13");
			Integer shape_roses_112 = image("ros_15");
			Integer shape_roses_113 = image("ros_17");
			Integer shape_roses_114 = image("ros_19");
			Integer shape_roses_115 = image("ros_21");
			Integer shape_roses_116 = image("ros_23");

			Integer[] rosesShapes = new Integer[] {
					shape_roses_105, shape_roses_106, shape_roses_107,
					shape_roses_108, shape_roses_109, shape_roses_110,
					shape_roses_111, shape_roses_112, shape_roses_113,
					shape_roses_114, shape_roses_115, shape_roses_116
			};

			Integer[] sportsShapes = new Integer[] {
					image("prt_1"),
					image("prt_3"),
					image("prt_7"),
					image("prt_9"),
					image("prt_11"),
					image("prt_13"),
					image("prt_15"),
					image("prt_19"),
					image("prt_21"),
					image("prt_23"),
					image("prt_25"),
					image("prt_27")
			};

			Integer[] jobsShapes = new Integer[] {
					image("pr_2"),
					image("pr_4"),
					image("pr_6"),
					image("pr_8"),
					image("pr_10"),
					image("pr_12"),
					image("pr_14"),
					image("pr_16"),
					image("pr_18")
			};

			Integer zero = 0;
			createQuestion(1, 12, "sizes", bigSmallShapes, zero, image("sizes_o"));
			createQuestion(1, 5, "baby", babyAnimalsShapes, zero, image("baby_o"));
			createQuestion(1, 6, "families1", familiesShapes1, 0, image("families_1_o"));
			createQuestion(2, 3, "families2", familiesShapes2, 0, image("families_2_o"));
			createQuestion(1, 3, "triangle", clockRoundShapes, zero, image("colors_shapes_o"));
			createQuestion(1, 9, "friuts", fruitsShapes, zero, image("fresh_fruits_o"));
			createQuestion(2, 1, "electricity", electricityToolsShapes, zero, image("elec_devices_o"));
			createQuestion(1, 8, "texture", umShapes, zero,
					image("colored_umb_o"));
			createQuestion(2, 5, "tools", workToolsShapes, zero, image("work_tools_o"));
			createQuestion(1, 10, "roses-no-color", rosesShapes, zero, image("spring_flowers_o"));
			createQuestion(1, 11, "sports", sportsShapes, zero, image("sport_o"));
			createQuestion(1, 4, "professionals", jobsShapes, zero, image("occupations_o"));

		}

		if(MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.ADVANCED_SKILLS) {
			Integer shape_missing_parts_125 = image("ap_14");
			Integer shape_missing_parts_126 = image("ap_2");
			Integer shape_missing_parts_127 = image("ap_5");
			Integer shape_missing_parts_128 = image("ap_8");
			Integer shape_missing_parts_129 = image("ap_11");
			Integer shape_missing_parts_130 = image("ap_17");
			Integer shape_missing_parts_131 = image("ap_20");
			Integer shape_missing_parts_132 = image("ap_29");
			Integer shape_missing_parts_133 = image("ap_26");
			Integer shape_missing_parts_134 = image("ap_32");
			Integer shape_missing_parts_135 = image("ap_35");
			Integer[] missingPartShapes = new Integer[] {
					shape_missing_parts_125, shape_missing_parts_126, shape_missing_parts_127,
					shape_missing_parts_128, shape_missing_parts_129, shape_missing_parts_130,
					shape_missing_parts_131, shape_missing_parts_132, shape_missing_parts_133,
					shape_missing_parts_134, shape_missing_parts_135
			};

			Integer shape_roses_coloring_136 = image("rs_16");
			Integer shape_roses_coloring_137 = image("rs_2");
			Integer shape_roses_coloring_138 = image("rs_4");
			Integer shape_roses_coloring_139 = image("rs_6");
			Integer shape_roses_coloring_140 = image("rs_8");
			Integer shape_roses_coloring_141 = image("rs_10");
			Integer shape_roses_coloring_142 = image("rs_12");
			Integer shape_roses_coloring_143 = image("rs_14");
			Integer shape_roses_coloring_144 = image("rs_18");
			Integer shape_roses_coloring_145 = image("rs_20");
			Integer shape_roses_coloring_146 = image("rs_22");
			Integer shape_roses_coloring_147 = image("rs_24");
			Integer shape_roses_coloring_148 = image("rs_26");
			Integer[] rosesColoringShapes = new Integer[] {
					shape_roses_coloring_136, shape_roses_coloring_137, shape_roses_coloring_138,
					shape_roses_coloring_139, shape_roses_coloring_140, shape_roses_coloring_141,
					shape_roses_coloring_142, shape_roses_coloring_143, shape_roses_coloring_144,
					shape_roses_coloring_145, shape_roses_coloring_146, shape_roses_coloring_147,
					shape_roses_coloring_148
			};

			Integer[] directionsShapes = new Integer[] {
					image("lt3_dr16"),
					image("lt3_dr2"),
					image("lt3_dr4"),
					image("lt3_dr6"),
					image("lt3_dr8"),
					image("lt3_dr10"),
					image("lt3_dr12"),
					image("lt3_dr14"),
					image("lt3_dr18")
			};

			Integer[] relationShapes = new Integer[] {
					image("rl_2"),
					image("rl_4"),
					image("rl_6"),
					image("rl_14"),
					image("rl_16"),
					image("rl_18"),
					image("rl_20"),
					image("rl_24"),
					image("rl_26"),
					image("rl_28"),
					image("rl_30")
			};

			Integer shape_opposites_161 = image("opp_1");
			Integer shape_opposites_162 = image("opp_3");
			Integer shape_opposites_163 = image("opp_5");
			Integer shape_opposites_164 = image("opp_7");
			Integer shape_opposites_165 = image("opp_9");
			Integer shape_opposites_166 = image("opp_11");
			Integer shape_opposites_167 = image("opp_13");
			Integer shape_opposites_168 = image("opp_15");
			Integer shape_opposites_169 = image("opp_17");
			Integer[] oppositesShapes = new Integer[] {
					shape_opposites_161, shape_opposites_162, shape_opposites_163,
					shape_opposites_164, shape_opposites_165, shape_opposites_166,
					shape_opposites_167, shape_opposites_168, shape_opposites_169
			};

			Integer shape_sides_170 = image("car_2");
			Integer shape_sides_171 = image("car_4");
			Integer shape_sides_172 = image("car_6");
			Integer shape_sides_173 = image("car_8");
			Integer shape_sides_174 = image("car_10");
			Integer shape_sides_175 = image("car_12");
			Integer shape_sides_176 = image("car_14");
			Integer shape_sides_177 = image("car_16");
			Integer shape_sides_178 = image("car_18");
			Integer shape_sides_179 = image("car_20");
			Integer shape_sides_180 = image("car_22");
			Integer shape_sides_181 = image("car_24");
			Integer shape_sides_182 = image("car_26");
			Integer[] sidesShapes = new Integer[] {
					shape_sides_170, shape_sides_171, shape_sides_172, shape_sides_173,
					shape_sides_174, shape_sides_175, shape_sides_176, shape_sides_177,
					shape_sides_178, shape_sides_179, shape_sides_180, shape_sides_181,
					shape_sides_182
			};

			Integer shape_spatial_concepts_1 = image("sp_2");
			Integer shape_spatial_concepts_2 = image("sp_4");
			Integer shape_spatial_concepts_3 = image("sp_6");
			Integer shape_spatial_concepts_4 = image("sp_8");
			Integer shape_spatial_concepts_5 = image("sp_10");
			Integer shape_spatial_concepts_6 = image("sp_12");
			Integer shape_spatial_concepts_7 = image("sp_14");
			Integer shape_spatial_concepts_8 = image("sp_16");
			Integer shape_spatial_concepts_9 = image("sp_18");
			Integer[] spatialShapes = new Integer[] {
					shape_spatial_concepts_1, shape_spatial_concepts_2, shape_spatial_concepts_3,
					shape_spatial_concepts_4, shape_spatial_concepts_5, shape_spatial_concepts_6,
					shape_spatial_concepts_7, shape_spatial_concepts_8, shape_spatial_concepts_9
			};

			Integer shape_body_parts_183 = image("gr_1");
			Integer shape_body_parts_184 = image("gr_3");
			Integer shape_body_parts_185 = image("gr_5");
			Integer shape_body_parts_186 = image("gr_7");
			Integer shape_body_parts_187 = image("gr_9");
			Integer shape_body_parts_188 = image("gr_11");
			Integer shape_body_parts_189 = image("gr_13");
			Integer shape_body_parts_190 = image("gr_15");
			Integer shape_body_parts_191 = image("gr_17");
			Integer[] bodyPartsShapes = new Integer[] {
					shape_body_parts_183, shape_body_parts_184, shape_body_parts_185,
					shape_body_parts_186, shape_body_parts_187, shape_body_parts_188,
					shape_body_parts_189, shape_body_parts_190, shape_body_parts_191
			};

			Integer shape_emotions_192 = image("emn_1");
			Integer shape_emotions_193 = image("emn_3");
			Integer shape_emotions_194 = image("emn_5");
			Integer shape_emotions_195 = image("emn_7");
			Integer shape_emotions_196 = image("emn_9");
			Integer shape_emotions_197 = image("emn_11");
			Integer shape_emotions_198 = image("emn_13");
			Integer shape_emotions_199 = image("emn_15");
			Integer shape_emotions_200 = image("emn_17");
			Integer shape_emotions_201 = image("emn_19");
			Integer shape_emotions_202 = image("emn_21");
			Integer shape_emotions_203 = image("emn_23");
			Integer[] emotionsShapes = new Integer[] {
					shape_emotions_192, shape_emotions_193, shape_emotions_194,
					shape_emotions_195, shape_emotions_196, shape_emotions_197,
					shape_emotions_198, shape_emotions_199, shape_emotions_200,
					shape_emotions_201, shape_emotions_202, shape_emotions_203
			};

			Integer shape_color_mix_204 = image("mix_7");
			Integer shape_color_mix_205 = image("mix_3");
			Integer shape_color_mix_206 = image("mix_1");
			Integer shape_color_mix_207 = image("mix_5");
			Integer shape_color_mix_208 = image("mix_9");
			Integer shape_color_mix_209 = image("mix_11");
			Integer shape_color_mix_210 = image("mix_13");
			Integer shape_color_mix_211 = image("mix_15");
			Integer shape_color_mix_212 = image("mix_17");
			Integer[] colorMixShapes = new Integer[] {
					shape_color_mix_204, shape_color_mix_205, shape_color_mix_206,
					shape_color_mix_207, shape_color_mix_208, shape_color_mix_209,
					shape_color_mix_210, shape_color_mix_211, shape_color_mix_212
			};

			Integer shape_mushrooms_213 = image("ht_5");
			Integer shape_mushrooms_214 = image("ht_1");
			Integer shape_mushrooms_215 = image("ht_3");
			Integer shape_mushrooms_216 = image("ht_7");
			Integer shape_mushrooms_217 = image("ht_9");
			Integer shape_mushrooms_218 = image("ht_11");
			Integer shape_mushrooms_219 = image("ht_13");
			Integer shape_mushrooms_220 = image("ht_15");
			Integer shape_mushrooms_221 = image("ht_17");
			Integer shape_mushrooms_222 = image("ht_19");
			Integer shape_mushrooms_223 = image("ht_21");
			Integer shape_mushrooms_224 = image("ht_23");
			Integer shape_mushrooms_225 = image("ht_25");
			Integer shape_mushrooms_226 = image("ht_27");
			Integer shape_mushrooms_227 = image("ht_29");
			Integer[] mushroomsShapes = new Integer[] {
					shape_mushrooms_213, shape_mushrooms_214, shape_mushrooms_215,
					shape_mushrooms_216, shape_mushrooms_217, shape_mushrooms_218,
					shape_mushrooms_219, shape_mushrooms_220, shape_mushrooms_221,
					shape_mushrooms_222, shape_mushrooms_223, shape_mushrooms_224,
					shape_mushrooms_225, shape_mushrooms_226, shape_mushrooms_227
			};

			Integer shape_sources_228 = image("src_7");
			Integer shape_sources_229 = image("src_1");
			Integer shape_sources_230 = image("src_5");
			Integer shape_sources_231 = image("src_9");
			Integer shape_sources_232 = image("src_11");
			Integer shape_sources_233 = image("src_13");
			Integer shape_sources_234 = image("src_15");
			Integer shape_sources_235 = image("src_17");
			Integer shape_sources_236 = image("src_19");
			Integer shape_sources_237 = image("src_21");
			Integer[] sourcesShapes = new Integer[] {
					shape_sources_228, shape_sources_229, shape_sources_230, shape_sources_231,
					shape_sources_232, shape_sources_233, shape_sources_234, shape_sources_235,
					shape_sources_236, shape_sources_237
			};

			Integer zero = 0;
			createQuestion(1, 1, "complete-missing", missingPartShapes, zero, image("all_parts_o"));
			createQuestion(1, 2, "relations", relationShapes, zero, image("relations_o"));
			createQuestion(1, 3, "sources", sourcesShapes, zero, image("extraction_o"));
			createQuestion(2, 2, "opposite", oppositesShapes, zero, image("opposites_o"));
			createQuestionWithOpeningSound(1, 6, "cars", sidesShapes, zero,
					image("sides_o"), R.raw.car_honk_01);
			createQuestion(1, 7, "body", bodyPartsShapes, zero, image("body_parts_o"));
			createQuestion(1, 8, "baloons", emotionsShapes, zero, image("emotions_o"));
			createQuestion(1, 9, "hat-texture", mushroomsShapes, zero, image("mushroom_o"));
			createQuestion(1, 10, "rose-colring", rosesColoringShapes, zero, image("flowers_o"));
			createQuestion(2, 4, "spatial", spatialShapes, zero, image("spatial_o"));
			createQuestion(2, 8, "color-mix", colorMixShapes, zero, image("mix_colors_o"));
			createQuestion(2, 10, "directions", directionsShapes, zero, image("directions_o"));
		}
	}
}
