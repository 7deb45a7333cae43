/*
 * Decides whether playback should start from the first frame. It checks the channel id against a
 * fixed list of channel ids, and the box model against a list of model substrings. The result is
 * true only when both match. A lazily created single instance holds the lists, the channel id and
 * the model.
 */
package com.symemex.videoplayertv;

import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

/**
 * description: 确认播放器配置
 */
public class ConfigPlayer {

    private static ConfigPlayer configPlayer;
    private String channelId;//频道id
    public String[] channelIds = new String[]{"400500000010315", "400500000010321", "400500000010319",};

    public String[] models = new String[]{"b860av2.1",};
    /**
     * The model is read once, when the instance is built.
     */
    private String model = BoxSharedParamsUtils.getInstance().getModel();

    public static ConfigPlayer getInstance() {
        if (configPlayer == null) {
            synchronized (ConfigPlayer.class) {
                if (configPlayer == null) {
                    configPlayer = new ConfigPlayer();
                }
            }
        }
        return configPlayer;
    }

    public boolean isNeedStartFirstFrame() {
        boolean isNeed = false;
        // An empty channel id or model skips both checks, so the result is false.
        if (StringUtils.isEmpty(channelId) || StringUtils.isEmpty(model)) {
            isNeed = false;
        } else {
            boolean channelIdIsMatch = false;
            for (int i = 0; i < channelIds.length; i++) {
                if (channelIds[i].equals(channelId)) {
                    channelIdIsMatch = true;
                }
            }

            boolean modelIsMatch = false;
            for (int i = 0; i < models.length; i++) {
                // The model is lowercased and matched by substring, so "B860AV2.1A" contains
                // "b860av2.1" and matches; list entries must therefore be lowercase.
                if (model.toLowerCase().contains(models[i])) {
                    modelIsMatch = true;
                }
            }
            if (channelIdIsMatch && modelIsMatch) {
                isNeed = true;
            }
        }
        LogUtils.d("channelId:" + channelId + " model:" + model);
        LogUtils.d("isNeed:" + isNeed);
        return isNeed;
    }
}
