/*
 * Holds one constant, DEFAULT_QOS, set to EXACTLY_ONCE.
 */
package connack;

import qos.QualityOfService;

public interface QosLevels {
  QualityOfService DEFAULT_QOS = QualityOfService.EXACTLY_ONCE;
}
