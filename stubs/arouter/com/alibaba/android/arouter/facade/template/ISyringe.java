// Stands in for ARouter's (com.alibaba:arouter-api) ISyringe, the interface of the
// $$ARouter$$Autowired injectors.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
