/*
 * Interface constants giving EXACTLY_ONCE quality of service and SEND as defaults.
 */
package builder;

import qos.QualityOfService;

public interface DefaultOptions {
  QualityOfService defaultQos = QualityOfService.EXACTLY_ONCE;
  SendType defaultSendType = SendType.SEND;
}
