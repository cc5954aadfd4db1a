/*
 * Bound service that uploads recorded evaluations one at a time. queueRecord first asks the model
 * for an upload token, and the record is added to the list only when the token arrives. uploadNext
 * then sends the file at the head of the list through the storage SDK. saveFile asks the model to
 * store the uploaded file; its success submits the student's answer with the head record's ids and
 * scores, and onStudentQuestionSuccess removes that record and either sends the next one or tells
 * the listener the queue is empty. Save and submit failures clear the uploading flag and keep the
 * record at the head. A token failure never queues the record. Each failure calls onUploadFailed
 * when a listener is set.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.lantavik.bsszjc_android.bean.response_bean.GetTokenResponseBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.english_homework.model.UploadRecordModel;
import com.lantavik.bsszjc_android.english_homework.model.UploadRecordModelImpl;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;

public class UploadRecordService extends Service {

    private static final String TAG = "UploadRecordService";

    /**
     * Every bind to this service instance returns this same binder, so all clients share one queue
     * and one listener.
     */
    private UploadBinder binder = new UploadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Each record goes through these steps: upload token, queue, file upload, save through
     * saveFile, student question submit, then removal from the queue. Only the record at the head
     * of the queue is in progress at any time.
     */
    public class UploadBinder extends Binder implements UploadRecordView {

        /**
         * Created on first use by the token request, saveFile or onSaveSuccess, with the binder as
         * its view for the callbacks.
         */
        private UploadRecordModel recordRepository;

        /**
         * Built on the first uploadNext and reused for every later file.
         */
        private UploadManager uploadManager;

        /**
         * Created on the first enqueue. Index 0 is the record being uploaded or submitted.
         */
        private ArrayList<UploadRecordBean> pendingRecords;

        /**
         * Set when uploadNext starts a file; cleared by a save or submit result, or at once if the
         * queue is empty.
         */
        private boolean uploading;

        /**
         * The activity clears it in onDestroy, and every callback checks for null before using it.
         */
        private RecordCallback listener;

        /**
         * 设置<code>RecordCallback</code>对象
         *
         * @param listener <code>RecordCallback</code>对象
         */
        public void setListener(RecordCallback listener) {
            this.listener = listener;
        }

        /**
         * 队列入一次评测记录
         *
         * @param bean 评测记录
         */
        public void queueRecord(UploadRecordBean bean) {
            // Does not queue directly: the record joins the list only in onTokenReceived, so a
            // failed token request leaves the list unchanged.
            requestUploadToken(bean);
        }

        /**
         * 获取七牛云上传凭证
         *
         * @param bean 评测记录
         */
        private void requestUploadToken(UploadRecordBean bean) {
            // The token is asked for by the file name. The bean travels with the request so that
            // the callback can attach the token to it.
            String fileName = bean.getRecordFile().getName();
            if (recordRepository == null) {
                recordRepository = new UploadRecordModelImpl(this);
            }
            recordRepository.getToken(fileName, "qnjsxfedu", bean);
        }

        @Override
        public void onTokenReceived(GetTokenResponseBean.DataBean dataBean, UploadRecordBean bean) {
            // 成功获取到凭证
            bean.setTokenBody(dataBean);
            // 入队
            enqueue(bean);
            // 提交下一个任务
            uploadNext();
        }

        @Override
        public void onTokenFailed(String message) {
            // 获取凭证失败
            Log.d(TAG, "onFailedGetToken(" + message + ")");
            // Token failure happens before enqueue, so the record is dropped and the uploading
            // flag is untouched.
            if (listener != null) {
                // 恢复原点
                listener.onUploadFailed();
            }
        }

        /**
         * 队列入一次评测记录
         *
         * @param bean 评测记录
         */
        private synchronized void enqueue(UploadRecordBean bean) {
            // Synchronized like dequeue and peekRecord, so additions and removals on different
            // threads do not interleave on the list.
            if (pendingRecords == null) {
                pendingRecords = new ArrayList<>();
            }
            pendingRecords.add(bean);
        }

        /**
         * 队列中取出一次评测记录
         *
         * @return 评测记录
         */
        private synchronized UploadRecordBean dequeue() {
            // Removes the head, the record whose submit just succeeded. Returns null on an empty
            // or missing list.
            if (pendingRecords != null && pendingRecords.size() > 0) {
                return pendingRecords.remove(0);
            }
            return null;
        }

        /**
         * 查看队首的评测记录
         *
         * @return 评测记录
         */
        public synchronized UploadRecordBean peekRecord() {
            if (pendingRecords != null && pendingRecords.size() > 0) {
                return pendingRecords.get(0);
            }
            return null;
        }

        /**
         * 执行上传
         */
        private void uploadNext() {
            Log.d(TAG, "notifyTask()");
            if (uploadManager == null) {
                // 七牛云SDK参数配置: the upload host is a setting, and the SDK keeps no upload log to send
                com.qiniu.android.collect.Config.isRecord = false;
                com.qiniu.android.collect.Config.isUpload = false;
                // The host is uploadUrl when set, else the server base URL. Only its authority
                // (host and port) becomes the single zone host, and an https scheme turns on
                // HTTPS.
                Uri host = Uri.parse(Constants.uploadUrl != null ? Constants.uploadUrl : Constants.serverBaseUrl);
                // Chunks are 512 × 1024 = 524288 bytes, and only files above 1024 × 1024 bytes are
                // sent in chunks. The timeouts are 10 s to connect and 60 s for the response.
                Configuration config = new Configuration.Builder()
                        .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                        .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                        .connectTimeout(10)           // 链接超时
                        .useHttps("https".equals(host.getScheme()))   // 是否使用https上传域名
                        .responseTimeout(60)          // 服务器响应超时
                        .zone(new FixedZone(new String[]{host.getEncodedAuthority()}))   // 上传域名, no backups
                        .build();
                // 重用uploadManager一般于多次文件上传的情况
                uploadManager = new UploadManager(config);
            }
            if (!isUploading()) {
                // The flag is raised before peeking. If the list is empty it is lowered again, so
                // the next call can start.
                setUploading(true);
                // The head stays in the list during the upload; it is removed only after the
                // question submit succeeds.
                UploadRecordBean bean = peekRecord();
                if (bean != null) {
                    // 设置上传的token字段
                    uploadManager.put(bean.getRecordFile(), bean.getTokenBody().getKey(), bean.getTokenBody().getToken(),
                            new UploadCompleteHandler(this), new UploadOptions(null, null, false, new UploadProgressHandler(this), null));
                } else {
                    setUploading(false);
                }
            }
        }

        private synchronized boolean isUploading() {
            Log.d(TAG, "isUploading():" + uploading);
            return uploading;
        }

        private synchronized void setUploading(boolean flag) {
            Log.d(TAG, "setUploading(" + flag + ")");
            uploading = flag;
        }

        /**
         * 保存文件
         */
        final void saveFile(String fileCode, String dataInfo, String scope) {
            // Called with the file code, data info and scope, and hands all three to the model
            // unchanged.
            Log.d(TAG, "saveFile(" + fileCode + ", " + dataInfo + ", " + scope + ")");
            if (recordRepository == null) {
                recordRepository = new UploadRecordModelImpl(this);
            }
            recordRepository.saveFile(fileCode, dataInfo, scope);
        }

        @Override
        public void onSaveSuccess(String key) {
            Log.d(TAG, "onSuccessSaveFile(" + key + ")");
            if (recordRepository == null) {
                recordRepository = new UploadRecordModelImpl(this);
            }
            // 执行学生提交题目接口
            UploadRecordBean bean = peekRecord();
            recordRepository.saveStudentQuestionEnglish(bean.getPassportId(), bean.getExerciseId(), bean.getQuestionId(),
                    bean.getTimeLength(), key, bean.getTimes(), bean.getScore(),
                    bean.getFluencyScore(), bean.getAccuracyScore(), bean.getIntegrityScore());
        }

        @Override
        public void onSaveFailed(String message) {
            // 保存失败
            Log.d(TAG, "onFailedSaveFile(" + message + ")");
            // The record is not removed, so it stays at the head and is sent again by the next
            // uploadNext, for example after another record's token arrives.
            setUploading(false);
            if (listener != null) {
                listener.onUploadFailed();
            }
        }

        @Override
        public void onStudentQuestionSuccess() {
            Log.d(TAG, "onSuccessStudentQuestionEnglish()");
            setUploading(false);
            dequeue();
            // With two records queued, the first success removes one and uploadNext sends the
            // second; after its success the list is empty and the listener hears
            // onUploadQueueEmptied. With no listener, uploadNext finds nothing and lowers the
            // flag.
            if (listener != null && peekRecord() == null) {
                listener.onUploadQueueEmptied();
            } else {
                uploadNext();
            }
        }

        @Override
        public void onStudentQuestionFailed(String message) {
            // 执行学生提交题目接口失败
            Log.d(TAG, "onFailedStudentQuestionEnglish(" + message + ")");
            // As with a save failure, the record stays at the head and is uploaded and submitted
            // again by the next uploadNext.
            setUploading(false);
            if (listener != null) {
                listener.onUploadFailed();
            }
        }

    }

    /**
     * Plain data for one evaluation: ids, time length, attempt number, four scores, the recorded
     * file and, once fetched, its upload token.
     */
    public static class UploadRecordBean {

        /**
         * PASSPORT_ID
         */
        private String passport_id;

        /**
         * 练习单的id
         */
        private String exercise_id;

        private String question_id;

        private int time_length;

        /**
         * Its name is used when asking for the token, and the file itself is what uploadNext
         * sends.
         */
        private File recordFile;

        /**
         * Null until onTokenReceived sets it. uploadNext reads its key and token.
         */
        private GetTokenResponseBean.DataBean tokenBody;

        /**
         * 各评分
         */
        private float score;

        private float fluency_score;

        private float accuracy_score;

        private float integrity_score;

        /**
         * Passed on as the times argument of the question submit.
         */
        private int times;

        public String getPassportId() {
            return passport_id;
        }

        public void setPassportId(String passportId) {
            this.passport_id = passportId;
        }

        public String getExerciseId() {
            return exercise_id;
        }

        public void setExerciseId(String exerciseId) {
            this.exercise_id = exerciseId;
        }

        public String getQuestionId() {
            return question_id;
        }

        public void setQuestionId(String questionId) {
            this.question_id = questionId;
        }

        public int getTimeLength() {
            return time_length;
        }

        public void setTimeLength(int timeLength) {
            this.time_length = timeLength;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getFluencyScore() {
            return fluency_score;
        }

        public void setFluencyScore(float fluencyScore) {
            this.fluency_score = fluencyScore;
        }

        public float getAccuracyScore() {
            return accuracy_score;
        }

        public void setAccuracyScore(float accuracyScore) {
            this.accuracy_score = accuracyScore;
        }

        public float getIntegrityScore() {
            return integrity_score;
        }

        public void setIntegrityScore(float integrityScore) {
            this.integrity_score = integrityScore;
        }

        public File getRecordFile() {
            return recordFile;
        }

        public void setRecordFile(File recordFile) {
            this.recordFile = recordFile;
        }

        public GetTokenResponseBean.DataBean getTokenBody() {
            return tokenBody;
        }

        public void setTokenBody(GetTokenResponseBean.DataBean tokenBody) {
            this.tokenBody = tokenBody;
        }

        @Override
        public String toString() {
            // Lists every field, including the file and the token body.
            return "UploadRecordBean{" +
                    "passport_id='" + passport_id + '\'' +
                    ", exercise_id='" + exercise_id + '\'' +
                    ", question_id='" + question_id + '\'' +
                    ", time_length=" + time_length +
                    ", times=" + times +
                    ", score=" + score +
                    ", fluency_score=" + fluency_score +
                    ", accuracy_score=" + accuracy_score +
                    ", integrity_score=" + integrity_score +
                    ", recordFile=" + recordFile +
                    ", tokenBody=" + tokenBody +
                    '}';
        }
    }
}
