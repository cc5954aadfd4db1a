package com.lantavik.bsszjc_android.bean.response_bean;

import java.util.List;

/**
 * An English homework: its name, when it was set, how many times each item is read, and the
 * essays and words to read. code is 0 on success.
 */
public class EnglishHomeworkResponseBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * When the homework was set, in epoch milliseconds.
         */
        private long createTime;
        /**
         * How many times each essay and word is read.
         */
        private int count;
        private String unitName;
        private List<EssayBean> essay;
        private List<WordBean> word;

        public String getName() {
            return name;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCount() {
            return count;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<EssayBean> getEssay() {
            return essay;
        }

        public List<WordBean> getWord() {
            return word;
        }

        public static class EssayBean {
            private String id;
            private String title;
            /**
             * The essay's lines, in order.
             */
            private List<String> original;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getOriginal() {
                return original;
            }
        }

        public static class WordBean {
            private String id;
            private String original;
            private String translation;
            private String pathName;

            public String getId() {
                return id;
            }

            public String getOriginal() {
                return original;
            }

            public String getTranslation() {
                return translation;
            }

            public String getPathName() {
                return pathName;
            }
        }
    }
}
