/*
 * Holds the parsed form of a JSON reply that lists exercise questions together with the answers
 * stored for them. Gson fills every field by reflection, from JSON keys that match the field names
 * or the @SerializedName values. The top level carries a success flag, the alioss_url string and
 * the Result list. Each Result joins a Module record, a Question with its Option list, the stored
 * answer fields, and per-option OptionAnswer entries. Resource is the id-and-path pair behind
 * every audio and picture reference at each level. No method checks or derives anything, so
 * callers must allow null for any object or list whose key was absent.
 */
package com.zendavo.bedakid.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookExerciseQuestionBean {

    /**
     * Stored as received; no method here combines it with any Resource path.
     */
    private String alioss_url;
    /**
     * Package-private, unlike its neighbours, but Gson still reads it by reflection. An absent key
     * leaves it false, so a reply without the flag reads the same as one reporting failure.
     */
    boolean success;
    /**
     * Null, not an empty list, when the key is missing, so check for null before iterating.
     */
    private List<Result> result;

    public String getAlioss_url() {
        return alioss_url;
    }

    public List<Result> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAlioss_url(String alioss_url) {
        this.alioss_url = alioss_url;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Pairs the question content with the stored answer fields stu_answer, score, answer_time and
     * correct. The ints stay 0 when their keys are absent, so a 0 score cannot by itself tell a
     * missing value from a real zero.
     */
    public static class Result {

        private int id;
        /**
         * The JSON key is capitalised while the field is lower case. Renaming the field is
         * harmless, but changing the annotation value stops this object from being parsed; the
         * same holds for Question and Audio below.
         */
        @SerializedName("Module")
        private Module module;
        @SerializedName("Question")
        private Question question;
        @SerializedName("Audio")
        private Resource audio;
        private String stu_answer;
        private int score;
        private String answer_time;
        /**
         * Declared as an int rather than a boolean, so a JSON true or false here makes Gson throw
         * instead of parsing.
         */
        private int correct;
        /**
         * The leading underscore is part of the JSON key. Without the annotation Gson would look
         * for optionAnswers and leave this list null.
         */
        @SerializedName("_optionAnswers")
        private List<OptionAnswer> optionAnswers;

        public int getId() {
            return id;
        }

        public Module getModule() {
            return module;
        }

        public Question getQuestion() {
            return question;
        }

        public Resource getAudio() {
            return audio;
        }

        public String getStu_answer() {
            return stu_answer;
        }

        public int getScore() {
            return score;
        }

        public String getAnswer_time() {
            return answer_time;
        }

        public int getCorrect() {
            return correct;
        }

        public List<OptionAnswer> getOptionAnswers() {
            return optionAnswers;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setModule(Module module) {
            this.module = module;
        }

        public void setQuestion(Question question) {
            this.question = question;
        }

        public void setAudio(Resource audio) {
            this.audio = audio;
        }

        public void setStu_answer(String stu_answer) {
            this.stu_answer = stu_answer;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setAnswer_time(String answer_time) {
            this.answer_time = answer_time;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public void setOptionAnswers(List<OptionAnswer> optionAnswers) {
            this.optionAnswers = optionAnswers;
        }

        /**
         * Links this result to book_exercise_id, stu_id and a module value. All four fields are
         * ints and default to 0 when their keys are absent.
         */
        public static class Module {

            private int id;
            private int book_exercise_id;
            private int module;
            private int stu_id;

            public int getId() {
                return id;
            }

            public int getBook_exercise_id() {
                return book_exercise_id;
            }

            public int getModule() {
                return module;
            }

            public int getStu_id() {
                return stu_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setBook_exercise_id(int book_exercise_id) {
                this.book_exercise_id = book_exercise_id;
            }

            public void setModule(int module) {
                this.module = module;
            }

            public void setStu_id(int stu_id) {
                this.stu_id = stu_id;
            }
        }

        /**
         * Question content: type is a raw int with no mapping here, and question, link and tip are
         * text. audio, pic and options may each be null.
         */
        public static class Question {

            private int id;
            private int type;
            private String question;
            private String link;
            private String tip;
            @SerializedName("Audio")
            private Resource audio;
            @SerializedName("Pic")
            private Resource pic;
            /**
             * Needed because the field is camelCase while the key is game_path; without it
             * gamePath would stay null.
             */
            @SerializedName("game_path")
            private String gamePath;
            /**
             * Kept in the order the JSON gives them; nothing here sorts them or checks their index
             * values.
             */
            @SerializedName("_options")
            private List<Option> options;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getQuestion() {
                return question;
            }

            public String getLink() {
                return link;
            }

            public Resource getPic() {
                return pic;
            }

            public String getTip() {
                return tip;
            }

            public Resource getAudio() {
                return audio;
            }

            public String getGamePath() {
                return gamePath;
            }

            public List<Option> getOptions() {
                return options;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setPic(Resource pic) {
                this.pic = pic;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public void setAudio(Resource audio) {
                this.audio = audio;
            }

            public void setGamePath(String gamePath) {
                this.gamePath = gamePath;
            }

            public void setOptions(List<Option> options) {
                this.options = options;
            }

            /**
             * A single choice within a question. index is kept as a String, not a number, so any
             * sort on it uses text order, where "10" comes before "2".
             */
            public static class Option {

                private int id;
                private String text;
                private String index;
                @SerializedName("Pic")
                private Resource pic;
                @SerializedName("Audio")
                private Resource audio;

                public int getId() {
                    return id;
                }

                public String getText() {
                    return text;
                }

                public String getIndex() {
                    return index;
                }

                public Resource getPic() {
                    return pic;
                }

                public Resource getAudio() {
                    return audio;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setIndex(String index) {
                    this.index = index;
                }

                public void setPic(Resource pic) {
                    this.pic = pic;
                }

                public void setAudio(Resource audio) {
                    this.audio = audio;
                }
            }
        }

        /**
         * option_id is a plain int, and nothing here checks it against the ids in
         * Question.getOptions(). Each entry carries its own score, audio and answer_time, separate
         * from those on the enclosing Result.
         */
        public static class OptionAnswer {

            private int id;
            private int option_id;
            private int score;
            @SerializedName("Audio")
            private Resource audio;
            private String answer_time;

            public int getId() {
                return id;
            }

            public int getOption_id() {
                return option_id;
            }

            public int getScore() {
                return score;
            }

            public Resource getAudio() {
                return audio;
            }

            public String getAnswer_time() {
                return answer_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOption_id(int option_id) {
                this.option_id = option_id;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setAudio(Resource audio) {
                this.audio = audio;
            }

            public void setAnswer_time(String answer_time) {
                this.answer_time = answer_time;
            }
        }

        /**
         * Used by Result, Question, Option and OptionAnswer for every audio and picture reference.
         */
        public static class Resource {

            private int id;
            private String path;

            /**
             * The only constructor, so code that builds a Resource by hand must supply both
             * values. Gson does not call it when parsing; it sets id and path directly.
             */
            public Resource(int id, String path) {
                this.id = id;
                this.path = path;
            }

            public int getId() {
                return id;
            }

            public String getPath() {
                return path;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
