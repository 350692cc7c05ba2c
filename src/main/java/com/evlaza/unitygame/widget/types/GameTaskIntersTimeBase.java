/*
 * Stores a package name and an integer duration as an immutable value, with null-checked
 * construction, field-based equals and a matching hashCode; the Gson adapter's subclass builds it.
 */
package com.evlaza.unitygame.widget.types;

import com.google.gson.annotations.SerializedName;

abstract class GameTaskIntersTimeBase extends GameTaskIntersTime {
  private final String packageName;
  private final int duration;

  GameTaskIntersTimeBase(
      String packageName,
      int duration) {
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    }
    this.packageName = packageName;
    this.duration = duration;
  }

  @SerializedName("package_name")
  @Override public String packageName() {
    return packageName;
  }

  @SerializedName("duration")
  @Override public int duration() {
    return duration;
  }

  @Override
  public String toString() {
    return "GameTaskIntersTime{"
        + "packageName=" + packageName + ", "
        + "duration=" + duration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GameTaskIntersTime) {
      GameTaskIntersTime that = (GameTaskIntersTime) o;
      // Compares with any GameTaskIntersTime through its accessors and matches on both fields.
      return this.packageName.equals(that.packageName())
          && this.duration == that.duration();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= packageName.hashCode();
    h *= 1000003;
    // The duration serves as its own hash. For example, h starts at 1, becomes 1000003, is XOR-ed
    // with the package name's hash, is multiplied again with int wraparound, and is finally XOR-ed
    // with duration.
    h ^= duration;
    return h;
  }
}
