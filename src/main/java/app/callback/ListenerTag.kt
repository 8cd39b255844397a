package app.callback

/**
 * 标记接口
 */
interface ListenerTag
