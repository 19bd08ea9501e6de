package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class AvatarOneActivity$1$2 extends TypeToken<HashMap<String, Object>> {
    final AvatarOneActivity$1 this$1;

    public AvatarOneActivity$1$2(AvatarOneActivity$1 this$1) {
        this.this$1 = this$1;
    }
}
