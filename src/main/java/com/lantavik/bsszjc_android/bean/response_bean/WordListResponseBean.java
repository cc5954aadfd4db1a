/*
 * Holds a word-list reply: an int code, a message and a DataBean with a chapter name and a list of
 * vocabulary entries. Each VocabularyListBean carries a word, a category number, a voice string, a
 * score, a local path and a list of WordAttributesBean, each holding three strings. Accessors only
 * store and return values.
 */
package com.lantavik.bsszjc_android.bean.response_bean;

import java.util.List;

public class WordListResponseBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so getData needs a null check before the chapter or list is read.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String chapterDetailsName;
        /**
         * The list reference is stored and returned as is, so adding or removing entries through
         * getVocabularyList changes this DataBean.
         */
        private List<VocabularyListBean> vocabularyList;

        public String getChapterDetailsName() {
            return chapterDetailsName;
        }

        public void setChapterDetailsName(String chapterDetailsName) {
            this.chapterDetailsName = chapterDetailsName;
        }

        public List<VocabularyListBean> getVocabularyList() {
            return vocabularyList;
        }

        public void setVocabularyList(List<VocabularyListBean> vocabularyList) {
            this.vocabularyList = vocabularyList;
        }

        public static class VocabularyListBean {

            private String word;
            /**
             * Plain int code with no range check; it defaults to 0 when unset.
             */
            private int wordCategory;
            private String wordVoice;
            /**
             * May be null, empty or hold several WordAttributesBean entries; nothing here requires
             * at least one.
             */
            private List<WordAttributesBean> wordAttributes;
            /**
             * A float defaults to 0.0 when unset, so an unscored entry and a zero score look the
             * same.
             */
            private float score;
            /**
             * Its accessors below are named getSourceLocalPath and setSourceLocalPath, not after
             * the field, so search for those names when tracing where this value is read or
             * written.
             */
            private String sourceFileLocalPath;

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public int getWordCategory() {
                return wordCategory;
            }

            public void setWordCategory(int wordCategory) {
                this.wordCategory = wordCategory;
            }

            public String getWordVoice() {
                return wordVoice;
            }

            public void setWordVoice(String wordVoice) {
                this.wordVoice = wordVoice;
            }

            public List<WordAttributesBean> getWordAttributes() {
                return wordAttributes;
            }

            public void setWordAttributes(List<WordAttributesBean> wordAttributes) {
                this.wordAttributes = wordAttributes;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public void setSourceLocalPath(String sourceFileLocalPath) {
                this.sourceFileLocalPath = sourceFileLocalPath;
            }

            public String getSourceLocalPath() {
                return sourceFileLocalPath;
            }


            /**
             * Three independent strings, each null until set; no accessor formats or checks them.
             */
            public static class WordAttributesBean {

                private String symbol;
                private String speech;
                private String semantic;

                public String getSymbol() {
                    return symbol;
                }

                public void setSymbol(String symbol) {
                    this.symbol = symbol;
                }

                public String getSpeech() {
                    return speech;
                }

                public void setSpeech(String speech) {
                    this.speech = speech;
                }

                public String getSemantic() {
                    return semantic;
                }

                public void setSemantic(String semantic) {
                    this.semantic = semantic;
                }
            }
        }
    }
}
