package com.app.tool.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class AvatarOneActivity$1$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final AvatarOneActivity$1 this$1;

    public AvatarOneActivity$1$3(AvatarOneActivity$1 this$1) {
        this.this$1 = this$1;
    }
}
