/*
 * Models an exercise listing for a book: a gameDir string, a list of GameConfig entries and an
 * ArrayList of BookExerciseModule items. The two nested classes implement Serializable while the
 * outer class does not, so the items can be written with Java serialization on their own but the
 * whole bean cannot.
 */
package com.zendavo.bedakid.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookExerciseModuleBean {
    private String gameDir;
    private List<GameConfig> letterNumberGames;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList, and the
     * getter hands back the stored list without copying it.
     */
    private ArrayList<BookExerciseModule> result;

    public String getGameDir() {
        return gameDir;
    }

    public List<GameConfig> getLetterNumberGames() {
        return letterNumberGames;
    }

    public ArrayList<BookExerciseModule> getResult() {
        return result;
    }

    public void setGameDir(String gameDir) {
        this.gameDir = gameDir;
    }

    public void setLetterNumberGames(List<GameConfig> letterNumberGames) {
        this.letterNumberGames = letterNumberGames;
    }

    public void setResult(ArrayList<BookExerciseModule> result) {
        this.result = result;
    }

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding or
     * removing fields changes it and stops earlier serialized copies from being read.
     */
    public static class BookExerciseModule implements Serializable {

        private int module;
        private int correct;
        private int id;
        private String name;
        /**
         * The accessors for qNum are getqNum and setqNum, with a lower-case q, and a field-name
         * mapper binds the key qNum.
         */
        private int qNum;
        private int status;
        private int historyStuQuId;

        public int getCorrect() {
            return correct;
        }

        public int getHistoryStuQuId() {
            return historyStuQuId;
        }

        public int getId() {
            return id;
        }

        public int getModule() {
            return module;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getqNum() {
            return qNum;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public void setHistoryStuQuId(int historyStuQuId) {
            this.historyStuQuId = historyStuQuId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setModule(int module) {
            this.module = module;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setqNum(int qNum) {
            this.qNum = qNum;
        }
    }

    public static class GameConfig implements Serializable {
        private int id;
        private String path;
        /**
         * config is kept as one String, and nothing here parses it.
         */
        private String config;
        private int type;

        public String getConfig() {
            return config;
        }

        public int getId() {
            return id;
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
