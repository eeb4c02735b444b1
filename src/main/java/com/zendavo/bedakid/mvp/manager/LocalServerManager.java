/*
 * Holds three static lookup tables that are filled once when the class loads. They map image file
 * names to drawable ids, topic type names to view-type numbers, and paper keys to title-list keys.
 * The singleton getter returns an instance with no state of its own. All three lookups share the
 * same data, and each returns a fixed fallback for an unknown key: a default drawable, 0 or an
 * empty string.
 */
package com.zendavo.bedakid.mvp.manager;

import com.zendavo.bedakid.R;

import java.util.HashMap;

public class LocalServerManager {
    //图片对照表
    private static HashMap<String, Integer> ImageUtil;
    /**
     * Maps topic type names to view types 1 to 5; getViewType keeps 0 for names not in this map.
     */
    private static HashMap<String, Integer> TopicUtil;
    /**
     * Maps a paper key to the name of its title list; both sides are plain strings and are looked
     * up by exact match.
     */
    private static HashMap<String, String> TopicTitleUtil;

    static {
        ImageUtil = new HashMap();
        TopicUtil = new HashMap<>();
        TopicTitleUtil = new HashMap<>();
        // Keys are full file names with the extension; "new-raz.png" maps to new_raz because
        // Android resource names cannot contain hyphens.
        ImageUtil.put("cartoon.png", R.drawable.cartoon);
        ImageUtil.put("disney_basic_abc.png", R.drawable.disney_basic_abc);
        ImageUtil.put("ket.png", R.drawable.ket);
        ImageUtil.put("keywords.png", R.drawable.keywords);
        ImageUtil.put("new-raz.png", R.drawable.new_raz);
        ImageUtil.put("ort.png", R.drawable.ort);
        ImageUtil.put("pet.png", R.drawable.pet);
        ImageUtil.put("re.png", R.drawable.re);
        //级别图片
        ImageUtil.put("re1.png", R.drawable.re1);
        ImageUtil.put("re2.png", R.drawable.re2);
        ImageUtil.put("re3.png", R.drawable.re3);
        ImageUtil.put("re4.png", R.drawable.re4);
        ImageUtil.put("re5.png", R.drawable.re5);
        ImageUtil.put("reading_advanced1.png", R.drawable.reading_advanced1);
        ImageUtil.put("reading_advanced2.png", R.drawable.reading_advanced2);
        ImageUtil.put("reading_advanced3.png", R.drawable.reading_advanced3);
        ImageUtil.put("reading_basic1.png", R.drawable.reading_basic1);
        ImageUtil.put("reading_basic2.png", R.drawable.reading_basic2);
        ImageUtil.put("reading_basic3.png", R.drawable.reading_basic3);
        ImageUtil.put("reading_intermediate1.png", R.drawable.reading_intermediate1);
        ImageUtil.put("reading_intermediate2.png", R.drawable.reading_intermediate2);
        ImageUtil.put("reading_intermediate3.png", R.drawable.reading_intermediate3);
        ImageUtil.put("reading_master1.png", R.drawable.reading_master1);
        ImageUtil.put("reading_master2.png", R.drawable.reading_master2);
        ImageUtil.put("reading_master3.png", R.drawable.reading_master3);
        ImageUtil.put("reading_starter1.png", R.drawable.reading_starter1);
        ImageUtil.put("reading_starter2.png", R.drawable.reading_starter2);
        ImageUtil.put("reading_starter3.png", R.drawable.reading_starter3);
        ImageUtil.put("ref.png", R.drawable.ref);
        ImageUtil.put("science.png", R.drawable.science);
        ImageUtil.put("wonder.png", R.drawable.wonder);
        ImageUtil.put("writing.png", R.drawable.writing);
        // Each value is unique, so a view-type number identifies one topic name, for example
        // "clozeTest" gives 4.
        TopicUtil.put("selectPic", 1);
        TopicUtil.put("pictureTest", 2);
        TopicUtil.put("readTest", 3);
        TopicUtil.put("clozeTest", 4);
        TopicUtil.put("sortTest", 5);
        //unit1单元1
        TopicTitleUtil.put("basic1_1", "basic1UnitOneTitleList");
        TopicTitleUtil.put("intermediate1_1", "intermediate1UnitOneTitleList");
        TopicTitleUtil.put("starter1_1", "starter1UnitOneTitleList");
        TopicTitleUtil.put("basic2_1", "basic2UnitOneTitleList");
        TopicTitleUtil.put("intermediate2_1", "intermediate2UnitOneTitleList");
        TopicTitleUtil.put("starter2_1", "starter2UnitOneTitleList");
        TopicTitleUtil.put("basic3_1", "basic3UnitOneTitleList");
        TopicTitleUtil.put("intermediate3_1", "intermediate3UnitOneTitleList");
        TopicTitleUtil.put("starter3_1", "starter3UnitOneTitleList");
        // Level tests take no book number, so each of the three levels has one key.
        TopicTitleUtil.put("basicLevelTest", "basicLevelTestList");
        TopicTitleUtil.put("intermediateLevelTest", "intermediateLevelTestList");
        TopicTitleUtil.put("starterLevelTest", "starterLevelTestList");
        TopicTitleUtil.put("basic1_2", "basic1UnitTwoTitleList");
        TopicTitleUtil.put("intermediate1_2", "intermediate1UnitTwoTitleList");
        TopicTitleUtil.put("starter1_2", "starter1UnitTwoTitleList");
        TopicTitleUtil.put("basic2_2", "basic2UnitTwoTitleList");
        TopicTitleUtil.put("intermediate2_2", "intermediate2UnitTwoTitleList");
        TopicTitleUtil.put("starter2_2", "starter2UnitTwoTitleList");
        TopicTitleUtil.put("basic3_2", "basic3UnitTwoTitleList");
        TopicTitleUtil.put("intermediate3_2", "intermediate3UnitTwoTitleList");
        TopicTitleUtil.put("starter3_2", "starter3UnitTwoTitleList");
        //期中考试
        TopicTitleUtil.put("starter1InterimTest", "starter1InterimTestList");
        TopicTitleUtil.put("starter2InterimTest", "starter2InterimTestList");
        TopicTitleUtil.put("starter3InterimTest", "starter3InterimTestList");
        TopicTitleUtil.put("basic1InterimTest", "basic1InterimTestList");
        TopicTitleUtil.put("basic2InterimTest", "basic2InterimTestList");
        TopicTitleUtil.put("basic3InterimTest", "basic3InterimTestList");
        TopicTitleUtil.put("intermediate1InterimTest", "intermediate1InterimTestList");
        TopicTitleUtil.put("intermediate2InterimTest", "intermediate2InterimTestList");
        TopicTitleUtil.put("intermediate3InterimTest", "intermediate3InterimTestList");
        //unit3单元3
         TopicTitleUtil.put("basic1_3", "basic1UnitThreeTitleList");
        TopicTitleUtil.put("intermediate1_3", "intermediate1UnitThreeTitleList");
        TopicTitleUtil.put("starter1_3", "starter1UnitThreeTitleList");
        TopicTitleUtil.put("basic2_3", "basic2UnitThreeTitleList");
        TopicTitleUtil.put("intermediate2_3", "intermediate2UnitThreeTitleList");
        TopicTitleUtil.put("starter2_3", "starter2UnitThreeTitleList");
        TopicTitleUtil.put("basic3_3", "basic3UnitThreeTitleList");
        TopicTitleUtil.put("intermediate3_3", "intermediate3UnitThreeTitleList");
        TopicTitleUtil.put("starter3_3", "starter3UnitThreeTitleList");
        //unit4单元4
        TopicTitleUtil.put("basic1_4", "basic1UnitFourTitleList");
        TopicTitleUtil.put("intermediate1_4", "intermediate1UnitFourTitleList");
        TopicTitleUtil.put("starter1_4", "starter1UnitFourTitleList");
        TopicTitleUtil.put("basic2_4", "basic2UnitFourTitleList");
        TopicTitleUtil.put("intermediate2_4", "intermediate2UnitFourTitleList");
        TopicTitleUtil.put("starter2_4", "starter2UnitFourTitleList");
        TopicTitleUtil.put("basic3_4", "basic3UnitFourTitleList");
        TopicTitleUtil.put("intermediate3_4", "intermediate3UnitFourTitleList");
        TopicTitleUtil.put("starter3_4", "starter3UnitFourTitleList");
        //期末考试
        TopicTitleUtil.put("starter1FinalTest", "starter1FinalTestList");
        TopicTitleUtil.put("starter2FinalTest", "starter2FinalTestList");
        TopicTitleUtil.put("starter3FinalTest", "starter3FinalTestList");
        TopicTitleUtil.put("basic1FinalTest", "basic1FinalTestList");
        TopicTitleUtil.put("basic2FinalTest", "basic2FinalTestList");
        TopicTitleUtil.put("basic3FinalTest", "basic3FinalTestList");
        TopicTitleUtil.put("intermediate1FinalTest", "intermediate1FinalTestList");
        TopicTitleUtil.put("intermediate2FinalTest", "intermediate2FinalTestList");
        TopicTitleUtil.put("intermediate3FinalTest", "intermediate3FinalTestList");

        //分班考试
        TopicTitleUtil.put("placement_test_a", "placement_test_a");
        TopicTitleUtil.put("placement_test_b", "placement_test_b");

        //advanced1
        TopicTitleUtil.put("advanced1_review1", "advanced1UnitOneTitleList");
        TopicTitleUtil.put("advanced1_review2", "advanced1UnitTwoTitleList");
        TopicTitleUtil.put("advanced1_review3", "advanced1UnitThreeTitleList");
        TopicTitleUtil.put("advanced1_review4", "advanced1UnitFourTitleList");
        //advanced2
        TopicTitleUtil.put("advanced2_review1", "advanced2UnitOneTitleList");
        TopicTitleUtil.put("advanced2_review2", "advanced2UnitTwoTitleList");
        TopicTitleUtil.put("advanced2_review3", "advanced2UnitThreeTitleList");
        TopicTitleUtil.put("advanced2_review4", "advanced2UnitFourTitleList");
        //advanced3
        TopicTitleUtil.put("advanced3_review1", "advanced3UnitOneTitleList");
        TopicTitleUtil.put("advanced3_review2", "advanced3UnitTwoTitleList");
        TopicTitleUtil.put("advanced3_review3", "advanced3UnitThreeTitleList");
        TopicTitleUtil.put("advanced3_review4", "advanced3UnitFourTitleList");
        //期中考试
        TopicTitleUtil.put("advanced1_midterm", "advanced1InterimTestList");
        TopicTitleUtil.put("advanced2_midterm", "advanced2InterimTestList");
        TopicTitleUtil.put("advanced3_midterm", "advanced3InterimTestList");
        //期末考试
        TopicTitleUtil.put("advanced1_final", "advanced1FinalTestList");
        TopicTitleUtil.put("advanced2_final", "advanced2FinalTestList");
        TopicTitleUtil.put("advanced3_final", "advanced3FinalTestList");

        //master1
        TopicTitleUtil.put("master1_review1", "master1UnitOneTitleList");
        TopicTitleUtil.put("master1_review2", "master1UnitTwoTitleList");
        TopicTitleUtil.put("master1_review3", "master1UnitThreeTitleList");
        TopicTitleUtil.put("master1_review4", "master1UnitFourTitleList");
        //master2
        TopicTitleUtil.put("master2_review1", "master2UnitOneTitleList");
        TopicTitleUtil.put("master2_review2", "master2UnitTwoTitleList");
        TopicTitleUtil.put("master2_review3", "master2UnitThreeTitleList");
        TopicTitleUtil.put("master2_review4", "master2UnitFourTitleList");
        //master3
        TopicTitleUtil.put("master3_review1", "master3UnitOneTitleList");
        TopicTitleUtil.put("master3_review2", "master3UnitTwoTitleList");
        TopicTitleUtil.put("master3_review3", "master3UnitThreeTitleList");
        TopicTitleUtil.put("master3_review4", "master3UnitFourTitleList");
        //期中考试
        TopicTitleUtil.put("master1_midterm", "master1InterimTestList");
        TopicTitleUtil.put("master2_midterm", "master2InterimTestList");
        TopicTitleUtil.put("master3_midterm", "master3InterimTestList");
        //期末考试
        TopicTitleUtil.put("master1_final", "master1FinalTestList");
        TopicTitleUtil.put("master2_final", "master2FinalTestList");
        TopicTitleUtil.put("master3_final", "master3FinalTestList");



    }

    //单例构造类
    private static LocalServerManager mInstance;

    /**
     * The instance is created lazily under a class lock; the tables are static, so every instance
     * reads the same data.
     */
    public static LocalServerManager getmInstance() {
        synchronized (LocalServerManager.class) {
            if (mInstance == null) {
                mInstance = new LocalServerManager();
            }
        }
        return mInstance;
    }

    /**
     * containsKey is checked before get so a missing key never unboxes a null Integer; unknown and
     * null names, for example "x.png", return the default "not book" drawable.
     */
    public int getImage(String url) {
        if (ImageUtil.containsKey(url)) {
            return ImageUtil.get(url);
        }
        return R.drawable.bd_home_course_not_book;
    }

    /**
     * An unknown or null key returns 0, which no entry in TopicUtil uses, so callers can tell it
     * apart from a real type.
     */
    public int getViewType(String  key){
        if (TopicUtil.containsKey(key)) {
            return TopicUtil.get(key);
        }
        return 0;
    }
    /**
     * An unknown key returns "" rather than null, so callers can test for emptiness without a null
     * check.
     */
    public String getPaperKey(String  key){
        if (TopicTitleUtil.containsKey(key)) {
            return TopicTitleUtil.get(key);
        }
        return "";
    }
}
