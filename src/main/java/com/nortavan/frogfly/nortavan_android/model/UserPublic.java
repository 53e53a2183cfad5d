/*
 * Public profile of a user: ids, display name, three header picture strings, status, signature and
 * level data, plus nested holders for registration input and a sign-in result.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class UserPublic {
    private long Uid; public long getUid() { return Uid; } public void setUid(long value) { Uid = value; }
    private String VerboseName; public String getVerboseName() { return VerboseName; } public void setVerboseName(String value) { VerboseName = value; }
    private String HeaderPic; public String getHeaderPic() { return HeaderPic; } public void setHeaderPic(String value) {this.HeaderPic = value;  }
    private String MHeaderPic; public String getMHeaderPic() { return MHeaderPic; } public void setMHeaderPic(String value) {this.MHeaderPic = value;  }
    private String SHeaderPic; public String getSHeaderPic() { return SHeaderPic; } public void setSHeaderPic(String value) {this.SHeaderPic = value;  }
    private int Status; public int getStatus() { return Status; } public void setStatus(int value) {this.Status = value;  }
    private String StatusText; public String getStatusText() { return StatusText; } public void setStatusText(String value) {this.StatusText = value;  }
    private String Signature; public String getSignature() { return Signature; } public void setSignature(String value) {this.Signature = value;  }
    private long SteamId; public long getSteamId() { return SteamId; } public void setSteamId(long value) {this.SteamId = value;  }
    private String guofuId;

    // 等级相关字段
    private int Level; public int getLevel() { return Level; } public void setLevel(int value) {this.Level = value;  }
    private int Exp; public int getExp() { return Exp; } public void setExp(int value) {this.Exp = value;  }
    /**
     * The boolean accessors drop the Is prefix, giving isNotSignined and setNotSignined.
     */
    private boolean IsNotSignined; public boolean isNotSignined() { return IsNotSignined; } public void setNotSignined(boolean value) {this.IsNotSignined = value;  }

    /**
     * 获取国服ID
     */
    public int getGuofuId() {
        // Computes the id from SteamId: the mask keeps the low 32 bits, then the cast to int turns
        // values with bit 31 set negative. Example: 0x1_0000_0005 gives 5, and low bits
        // 0x8000_0000 give -2147483648.
        return (int)(SteamId & ((1L << 32) - 1));
    }

    /**
     * RegInfo
     */
    public static class RegInfo {
        public String VerboseName;
        public String Name;
        public String Password;
        public String Password2;
        public String PhoneCaptcha;
    }

    /**
     * 签到信息
     */
    public static class SigninResult {
        /**
         * Sign-in result carrying experience, level and the next level's experience threshold as
         * plain public fields.
         */
        public boolean IsNotSignined;
        public int Exp;
        public int Level;
        public int NextLevelExp;
    }
}
