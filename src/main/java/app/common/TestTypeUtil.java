/*
 * Maps test levels, question types and stage numbers to raw resource ids and instruction texts for
 * the test screens. Each lookup is a switch, and unmatched inputs get an empty list, an empty
 * string or 0.
 */
package app.common;

import com.zendavo.bedakid.R;

import java.util.ArrayList;
import java.util.List;

public class TestTypeUtil {


    public static List<Integer> getTestItemIds(int level) {
        // Level 4 yields only its own three items. Level 5 yields 15 ids, three per level from 5
        // through 9, while level 8 yields 6, for levels 8 and 9. Any level outside 4 to 9 yields
        // an empty list.
        List<Integer> list = new ArrayList<>();

        // 5 到 9 依次向下贯穿，逐级累加
        switch (level) {
            case 4:
                list.add(R.raw.test_item_4_a);
                list.add(R.raw.test_item_4_b);
                list.add(R.raw.test_item_4_c);
                break;
            case 5:
                list.add(R.raw.test_item_5_a);
                list.add(R.raw.test_item_5_b);
                list.add(R.raw.test_item_5_c);
            case 6:
                list.add(R.raw.test_item_6_a);
                list.add(R.raw.test_item_6_b);
                list.add(R.raw.test_item_6_c);
            case 7:
                list.add(R.raw.test_item_7_a);
                list.add(R.raw.test_item_7_b);
                list.add(R.raw.test_item_7_c);
            case 8:
                list.add(R.raw.test_item_8_a);
                list.add(R.raw.test_item_8_b);
                list.add(R.raw.test_item_8_c);
            case 9:
                list.add(R.raw.test_item_9_a);
                list.add(R.raw.test_item_9_b);
                list.add(R.raw.test_item_9_c);
                break;
            default:
                break;
        }
        return list;
    }

    public static String getTestDescription(String testQuestionType) {
        String testDescription = "";
        // Unknown types return an empty string; a null type throws NullPointerException, as any
        // switch on a null String does.
        switch (testQuestionType) {
            case "readTest":
                testDescription = "Read And Choose The Correct Answers";
                break;
            case "sortTest":
                testDescription = "Unscramble the words and complete the sentences";
                break;
            case "selectPic":
                testDescription = "Read,Look and choose";
                break;
            case "clozeTest":
                testDescription = "Choose the correct answers";
                break;
            case "pictureTest":
                testDescription = "Look, Read and Choose";
                break;
        }

        return testDescription;
    }

    public static int getTestTitleRes(String testQuestionType) {
        int resId = 0;
        // Only the two picture-based types have a title resource; every other type returns 0,
        // which Android never assigns as a resource id.
        switch (testQuestionType) {
            case "selectPic":
                resId = R.raw.test_title_select_pic;
                break;
            case "pictureTest":
                resId = R.raw.test_title_picture;
                break;
        }
        return resId;
    }


    public static int getStageTitleRes(int stageType) {
        int resId = 0;
        // Stages 1 to 6 map to their own title resources; any other stage returns 0.
        switch (stageType) {
            case 1:
                resId = R.raw.test_stage_1;
                break;
            case 2:
                resId = R.raw.test_stage_2;
                break;
            case 3:
                resId = R.raw.test_stage_3;
                break;
            case 4:
                resId = R.raw.test_stage_4;
                break;
            case 5:
                resId = R.raw.test_stage_5;
                break;
            case 6:
                resId = R.raw.test_stage_6;
                break;
        }
        return resId;
    }
}
