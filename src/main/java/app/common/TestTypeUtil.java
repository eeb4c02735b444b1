package app.common;

import java.util.ArrayList;
import java.util.List;

public class TestTypeUtil {


    public static List<Integer> getTestItemIds(int level) {
        List<Integer> list = new ArrayList<>();

        // 5 到 9 依次向下贯穿，逐级累加
        switch (level) {
            case 4:
                list.add(2131689484);
                list.add(2131689494);
                list.add(2131689475);
                break;
            case 5:
                list.add(2131689476);
                list.add(2131689499);
                list.add(2131689478);
            case 6:
                list.add(2131689482);
                list.add(2131689490);
                list.add(2131689493);
            case 7:
                list.add(2131689496);
                list.add(2131689508);
                list.add(2131689506);
            case 8:
                list.add(2131689512);
                list.add(2131689492);
                list.add(2131689487);
            case 9:
                list.add(2131689507);
                list.add(2131689477);
                list.add(2131689500);
                break;
            default:
                break;
        }
        return list;
    }

    public static String getTestDescription(String testQuestionType) {
        String testDescription = "";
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
        switch (testQuestionType) {
            case "selectPic":
                resId = 2131689495;
                break;
            case "pictureTest":
                resId = 2131689489;
                break;
        }
        return resId;
    }


    public static int getStageTitleRes(int stageType) {
        int resId = 0;
        switch (stageType) {
            case 1:
                resId = 2131689503;
                break;
            case 2:
                resId = 2131689481;
                break;
            case 3:
                resId = 2131689501;
                break;
            case 4:
                resId = 2131689486;
                break;
            case 5:
                resId = 2131689509;
                break;
            case 6:
                resId = 2131689488;
                break;
        }
        return resId;
    }
}
