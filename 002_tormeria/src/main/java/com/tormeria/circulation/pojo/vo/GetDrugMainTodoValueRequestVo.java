/*
 * Request body holding a list of store codes. Lombok @Data supplies the getter and setter, while
 * the explicitly written equals, hashCode and toString take precedence over Lombok's own and
 * compare, hash and print only that list.
 */
package com.tormeria.circulation.pojo.vo;

import java.util.List;

import lombok.Data;

@Data
public class GetDrugMainTodoValueRequestVo {

    private List<String> storeCodes;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GetDrugMainTodoValueRequestVo)) return false;
        final GetDrugMainTodoValueRequestVo other = (GetDrugMainTodoValueRequestVo) o;
        // Letting the other object veto through canEqual means a subclass that overrides it can
        // refuse equality with this base type, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$storeCodes = this.getStoreCodes();
        final Object other$storeCodes = other.getStoreCodes();
        if (this$storeCodes == null ? other$storeCodes != null : !this$storeCodes.equals(other$storeCodes)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof GetDrugMainTodoValueRequestVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $storeCodes = this.getStoreCodes();
        // A null list gives 1*59+43 = 102, while an empty ArrayList (hashCode 1) gives 60. Null
        // and empty therefore hash differently, and equals also treats them as unequal.
        result = result * PRIME + ($storeCodes == null ? 43 : $storeCodes.hashCode());
        return result;
    }

    public String toString() {
        return "GetDrugMainTodoValueRequestVo(storeCodes=" + this.getStoreCodes() + ")";
    }
}
