/*
 * Subclasses the push SDK's service without adding or overriding anything.
 */
package club.gallator.zhubao.service;

import com.igexin.sdk.PushService;

public class MsgPushService extends PushService {
}
