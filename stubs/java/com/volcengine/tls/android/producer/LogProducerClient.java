/*
 * Stand-in for the Volcengine TLS Android log producer (a vendor SDK that no registry serves):
 * the members RalneRex2 calls. Each log is sent on the producer's sender threads as a protobuf
 * LogGroupList (the project's lite PutLogRequest), lz4-compressed when configured, by POST to
 * <endpoint>/PutLogs?TopicId=<topic>, retried up to the configured count; the callback gets the
 * outcome of every attempt.
 */
package com.volcengine.tls.android.producer;

import com.volcengine.model.tls.exception.LogException;
import com.volcengine.model.tls.pb.PutLogRequest;
import com.volcengine.model.tls.producer.Attempt;
import com.volcengine.model.tls.producer.CallBack;
import com.volcengine.model.tls.producer.Result;

import net.jpountz.lz4.LZ4Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogProducerClient {

    private final LogProducerConfig config;
    private final OkHttpClient client = new OkHttpClient();
    private ExecutorService senders;

    public LogProducerClient(LogProducerConfig config) throws LogException {
        if (config.endpoint == null || config.topicId == null) {
            throw new LogException("InvalidArgument", "endpoint and topicId are required", "");
        }
        this.config = config;
    }

    public void start() {
        senders = Executors.newFixedThreadPool(Math.max(1, config.sendThreadCount));
    }

    public void sendLog(String source, String logName, Map<String, String> contents, long timeMs, CallBack callBack)
            throws LogException {
        if (senders == null) {
            throw new LogException("ProducerNotStarted", "start() was not called", "");
        }
        PutLogRequest.Log.Builder log = PutLogRequest.Log.newBuilder().setTime(timeMs);
        for (Map.Entry<String, String> entry : contents.entrySet()) {
            log.addContents(PutLogRequest.LogContent.newBuilder()
                    .setKey(entry.getKey()).setValue(String.valueOf(entry.getValue())));
        }
        byte[] body = PutLogRequest.LogGroupList.newBuilder().addLogGroups(PutLogRequest.LogGroup.newBuilder()
                .setSource(source).setFileName(logName).addLogs(log)).build().toByteArray();
        senders.execute(() -> deliver(body, callBack));
    }

    private void deliver(byte[] raw, CallBack callBack) {
        // No Authorization header or signature is added here, unlike the Volcengine TLS PutLogs
        // API, which requires each request to be signed with the caller's access key.
        Request.Builder request = new Request.Builder()
                .url(config.endpoint + "/PutLogs?TopicId=" + config.topicId)
                .header("x-tls-bodyrawsize", String.valueOf(raw.length));
        byte[] body = raw;
        if ("lz4".equals(config.compressType)) {
            body = LZ4Factory.fastestInstance().fastCompressor().compress(raw);
            request.header("x-tls-compresstype", "lz4");
        }
        request.post(RequestBody.create(MediaType.parse("application/x-protobuf"), body));
        List<Attempt> attempts = new ArrayList<>();
        boolean success = false;
        for (int i = 0; i <= config.retryCount && !success; i++) {
            try (Response response = client.newCall(request.build()).execute()) {
                success = response.isSuccessful();
                attempts.add(new Attempt(success, response.header("x-tls-requestid", ""),
                        success ? "" : "HttpError", response.message(), response.code()));
            } catch (IOException e) {
                attempts.add(new Attempt(false, "", "NetworkError", e.toString(), 0));
            }
        }
        if (callBack != null) {
            callBack.onComplete(new Result(success, attempts, attempts.size()));
        }
    }
}
