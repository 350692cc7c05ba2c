package com.evlaza.unitygame.routing;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/test/fragment")
public class RouteTargetFragment extends Fragment {
    @Autowired(name = "title", required = true)
    String mTitle;
}
