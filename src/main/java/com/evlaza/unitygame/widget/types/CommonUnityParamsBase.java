/*
 * Holds the five CommonUnityParams fields as immutable values and gives them value semantics:
 * null-checked construction, accessors, toString, equals and hashCode. A field added here must be
 * threaded through the constructor, equals, hashCode and toString together, so that equality and
 * hashing stay consistent.
 */
package com.evlaza.unitygame.widget.types;

import com.google.gson.annotations.SerializedName;

abstract class CommonUnityParamsBase extends CommonUnityParams {
  private final String avatarUrl;
  private final String countryCode;
  private final String cashBalance;
  private final String joyBalance;
  private final boolean fake;

  CommonUnityParamsBase(
      String avatarUrl,
      String countryCode,
      String cashBalance,
      String joyBalance,
      boolean fake) {
    // Each string is checked before it is assigned, so an instance never holds a null string. That
    // lets equals and hashCode call methods on the fields without null checks.
    if (avatarUrl == null) {
      throw new NullPointerException("Null avatarUrl");
    }
    this.avatarUrl = avatarUrl;
    if (countryCode == null) {
      throw new NullPointerException("Null countryCode");
    }
    this.countryCode = countryCode;
    if (cashBalance == null) {
      throw new NullPointerException("Null cashBalance");
    }
    this.cashBalance = cashBalance;
    if (joyBalance == null) {
      throw new NullPointerException("Null joyBalance");
    }
    this.joyBalance = joyBalance;
    this.fake = fake;
  }

  /**
   * The SerializedName keys match the ones the Gson adapter writes and reads by hand.
   */
  @SerializedName("avatarUrl")
  @Override public String avatarUrl() {
    return avatarUrl;
  }

  @SerializedName("countryCode")
  @Override public String countryCode() {
    return countryCode;
  }

  @SerializedName("cashBalance")
  @Override public String cashBalance() {
    return cashBalance;
  }

  @SerializedName("joyBalance")
  @Override public String joyBalance() {
    return joyBalance;
  }

  @SerializedName("fake")
  @Override public boolean fake() {
    return fake;
  }

  @Override
  public String toString() {
    return "CommonUnityParams{"
        + "avatarUrl=" + avatarUrl + ", "
        + "countryCode=" + countryCode + ", "
        + "cashBalance=" + cashBalance + ", "
        + "joyBalance=" + joyBalance + ", "
        + "fake=" + fake
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality is by value against any CommonUnityParams, read through its accessors, so an
    // instance of another subclass with the same five values compares equal.
    if (o instanceof CommonUnityParams) {
      CommonUnityParams that = (CommonUnityParams) o;
      return this.avatarUrl.equals(that.avatarUrl())
          && this.countryCode.equals(that.countryCode())
          && this.cashBalance.equals(that.cashBalance())
          && this.joyBalance.equals(that.joyBalance())
          && this.fake == that.fake();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing in its hash; the int
    // product may overflow and wrap, which is expected.
    h *= 1000003;
    h ^= avatarUrl.hashCode();
    h *= 1000003;
    h ^= countryCode.hashCode();
    h *= 1000003;
    h ^= cashBalance.hashCode();
    h *= 1000003;
    h ^= joyBalance.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    h ^= fake ? 1231 : 1237;
    return h;
  }
}
