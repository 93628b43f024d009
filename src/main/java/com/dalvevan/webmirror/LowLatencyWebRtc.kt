package com.dalvevan.webmirror

/**
 * All entries are joined with "/" into one field-trial string, so each entry must be a name
 * followed by its value.
 */
object LowLatencyWebRtc {

    // eg: "WebRTC-CustomBWE/Enabled/"
    val FIELD_TRIALS = listOf<String>(
        "WebRTC-ForceSendPlayoutDelay/min_ms:0,max_ms:20",

        "WebRTC-VideoRateControl/alr_probing:0",  // 禁用基于 ALR 的探测
        "WebRTC-Video-Pacing/max_delay:32",       // 限制最大 pacing 延迟为 32ms
        "WebRTC-Bwe-SeparateAudioPackets/enabled:true", // 将音频与视频分开评估带宽
        "WebRTC-CongestionWindow/QueueSize:256,MinBitrate:30000,DropFrame:true", // 当队列拥堵时丢帧，避免积压
        "WebRTC-Bwe-RelaxMinOnHighLoss/Enabled", // 高丢包下允许更低码率
        "WebRTC-Pacer-FastRetransmissions/Enabled", // 重传包快速插队，降低重传延迟
        "WebRTC-Bwe-LossBasedBweV2/Enabled:true", // 使用 V2 丢包估算方式
        "WebRTC-Audio-AlrProbing/Disabled" // 禁用音频 ALR 探测
    ).joinToString("/", postfix = "/")

}
