// Stands in for ARouter's (com.alibaba:arouter-api) SerializationService. The injectors only ask
// ARouter for it; none of their fields is an object that needs it, so it has no members here.
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
}
