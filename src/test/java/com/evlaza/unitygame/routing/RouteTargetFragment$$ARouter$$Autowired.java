package com.evlaza.unitygame.routing;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** The injector arouter-compiler writes for RouteTargetFragment. */
public class RouteTargetFragment$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        RouteTargetFragment substitute = (RouteTargetFragment) target;
        substitute.mTitle = substitute.getArguments().getString("title");
    }
}
