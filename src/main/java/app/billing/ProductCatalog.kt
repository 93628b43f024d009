/*
 * Holds a fixed list of paywall products and looks them up by short code. The list is indexed once
 * into a map keyed by code, and the single-product lookups all go through that map, so
 * findProduct, getProductId and getProductIdForSlot always agree with each other. The per-kind
 * listing walks the list itself, so its order follows the order of the entries. Nothing is loaded
 * or changed at runtime, so supporting a new product means adding an entry here with a code that
 * no other entry uses.
 */
package app.billing

import paywall.ProductKind

/**
 * 产品目录（写死 productId）
 */
object ProductCatalog {
  /**
   * Each entry gives a short code, two identifier strings and a kind. There are 26 SUBSCRIPTION
   * entries (week, week1_trial to week8_trial, five month codes and twelve year codes) and 14
   * IN_APP entries (lifetime, lifetime1 to lifetime13). Many entries repeat the same fourth
   * argument; for example, week2_trial through week8_trial all share one. So a listing for IN_APP
   * starts from 14 entries and ends with fewer ids, because distinct keeps only the first
   * occurrence of each id, in list order.
   */
  private val products = listOf(
    PaywallProduct("week", "com.dalvevan.lg.remote.sub.weekly", ProductKind.SUBSCRIPTION, "test.com.boost.miracast.1"),
    PaywallProduct("week1_trial", "com.dalvevan.lg.remote.sub.weekly.1", ProductKind.SUBSCRIPTION, "boostvision.demo.test.week.2"),
    PaywallProduct("week2_trial", "com.oliaviz.lg.remote.sub.weekly.2", ProductKind.SUBSCRIPTION, "boostvision.demo.test.week.2"),
    PaywallProduct("week3_trial", "com.oliaviz.lg.remote.sub.weekly.3", ProductKind.SUBSCRIPTION, "boostvision.demo.test.week.2"),
    PaywallProduct("week4_trial", "com.oliaviz.lg.remote.sub.weekly.4", ProductKind.SUBSCRIPTION, "boostvision.demo.test.week.2"),
    PaywallProduct("week5_trial", "com.oliaviz.lg.remote.sub.weekly.5", ProductKind.SUBSCRIPTION, "boostvision.demo.test.week.2"),
    PaywallProduct("week6_trial", "com.oliaviz.lg.remote.sub.weekly.6", ProductKind.SUBSCRIPTION, "boostvision.demo.test.week.2"),
    PaywallProduct("week7_trial", "com.oliaviz.lg.remote.sub.weekly.7", ProductKind.SUBSCRIPTION, "boostvision.demo.test.week.2"),
    PaywallProduct("week8_trial", "com.oliaviz.lg.remote.sub.weekly.8", ProductKind.SUBSCRIPTION, "boostvision.demo.test.week.2"),
    PaywallProduct("month", "com.dalvevan.lg.remote.sub.monthly", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.monthly"),
    PaywallProduct("month1_trial", "com.dalvevan.lg.remote.sub.monthly.1", ProductKind.SUBSCRIPTION, "boostvision.demo.test.monthly"),
    PaywallProduct("month2", "com.dalvevan.lg.remote.sub.monthly.2", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.monthly"),
    PaywallProduct("month3", "com.dalvevan.lg.remote.sub.monthly.3", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.monthly"),
    PaywallProduct("month4", "com.oliaviz.lg.remote.sub.monthly.4", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.monthly"),
    PaywallProduct("year_trial", "com.dalvevan.lg.remote.sub.annual", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual.2"),
    PaywallProduct("year1", "com.dalvevan.lg.remote.sub.annual.1", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual"),
    PaywallProduct("year2_trial", "com.dalvevan.lg.remote.sub.annual.2", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual.2"),
    PaywallProduct("year3_trial", "com.dalvevan.lg.remote.sub.annual.3", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual.2"),
    PaywallProduct("year4", "com.oliaviz.lg.remote.sub.annual.4", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual"),
    PaywallProduct("year5_trial", "com.oliaviz.lg.remote.sub.annual.5", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual.2"),
    PaywallProduct("year6_trial", "com.oliaviz.lg.remote.sub.annual.6", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual.2"),
    PaywallProduct("year7", "com.oliaviz.lg.remote.sub.annual.7", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual"),
    PaywallProduct("year8_trial", "com.oliaviz.lg.remote.sub.annual.8", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual.2"),
    PaywallProduct("year9_trial", "com.oliaviz.lg.remote.sub.annual.9", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual.2"),
    PaywallProduct("year10", "com.oliaviz.lg.remote.sub.annual.10", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual"),
    PaywallProduct("year11_trial", "com.oliaviz.lg.remote.sub.annual.11", ProductKind.SUBSCRIPTION, "boostvision.demo.test.alexa.annual.2"),
    PaywallProduct("lifetime", "com.dalvevan.lg.remote.lifetime", ProductKind.IN_APP, "com.dalvevan.miracast.remove.ad.default"),
    PaywallProduct("lifetime1", "com.dalvevan.lg.remote.lifetime.1", ProductKind.IN_APP, "com.dalvevan.miracast.remove.ad.2"),
    PaywallProduct("lifetime2", "com.dalvevan.lg.remote.lifetime.2", ProductKind.IN_APP, "com.dalvevan.miracast.remove.ad.1"),
    PaywallProduct("lifetime3", "com.dalvevan.lg.remote.lifetime.3", ProductKind.IN_APP, "boostvision.demo.test.alexa.lifetime"),
    PaywallProduct("lifetime4", "com.dalvevan.lg.remote.lifetime.4", ProductKind.IN_APP, "boostvision.demo.test.alexa.lifetime"),
    PaywallProduct("lifetime5", "com.dalvevan.lg.remote.lifetime.5", ProductKind.IN_APP, "boostvision.demo.test.alexa.lifetime"),
    PaywallProduct("lifetime6", "com.oliaviz.lg.remote.lifetime.6", ProductKind.IN_APP, "boostvision.demo.test.alexa.lifetime"),
    PaywallProduct("lifetime7", "com.oliaviz.lg.remote.lifetime.7", ProductKind.IN_APP, "boostvision.demo.test.alexa.lifetime"),
    PaywallProduct("lifetime8", "com.oliaviz.lg.remote.lifetime.8", ProductKind.IN_APP, "boostvision.demo.test.alexa.lifetime"),
    PaywallProduct("lifetime9", "com.oliaviz.lg.remote.lifetime.9", ProductKind.IN_APP, "boostvision.demo.test.alexa.lifetime"),
    PaywallProduct("lifetime10", "com.oliaviz.lg.remote.lifetime.10", ProductKind.IN_APP, "boostvision.demo.test.alexa.lifetime"),
    PaywallProduct("lifetime11", "com.oliaviz.lg.remote.lifetime.11", ProductKind.IN_APP, "boostvision.demo.test.alexa.lifetime"),
    PaywallProduct("lifetime12", "com.oliaviz.lg.remote.lifetime.12", ProductKind.IN_APP, "boostvision.demo.test.alexa.lifetime"),
    PaywallProduct("lifetime13", "com.oliaviz.lg.remote.lifetime.13", ProductKind.IN_APP, "boostvision.demo.test.alexa.lifetime"),
  )

  /**
   * associateBy keeps the last entry for a repeated code, so a duplicate code would silently hide
   * the earlier entry. The map is built once, when the object is first accessed, and after that
   * each lookup is a single hash lookup.
   */
  private val productsByCode = products.associateBy { it.code }

  /**
   * Keys match exactly, so an unknown code, a code in a different case or one with stray
   * whitespace all give null.
   */
  fun findProduct(code: String): PaywallProduct? = productsByCode[code]

  /**
   * The safe call turns an unknown code into null instead of an exception, so the inferred return
   * type is a nullable String and callers must handle null.
   */
  fun getProductId(code: String) = findProduct(code)?.ovProductId

  // Distinct product ids of the given kind, in catalog order
  fun getProductsForPlan(kind: ProductKind): List<String> = products.asSequence()
    .filter { it.kind == kind }
    .map { it.ovProductId }
    .filterNotNull()
    .distinct()
    .toList()

  /**
   * Use this when a missing product must stop the caller. A slot whose code has no catalog entry,
   * or whose entry yields a null id, throws an IllegalArgumentException that names the slot, where
   * getProductId would have returned null.
   */
  fun getProductIdForSlot(slot: ProductSlot): String {
    return getProductId(slot.code) ?: throw IllegalArgumentException("Missing billing product for $slot")
  }
}
