/*
 * Lists the kinds of failure or ending reported for a mirroring session.
 */
package com.dalvevan.lg.remote.receiver.fire.mirror

enum class MirrorErrorType {
    RECEIVER_START_FAILED, //启动接收端失败
    RECEIVER_OCCUPIED, //接收端被占用
    CLOSED
}
