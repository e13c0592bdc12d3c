/*
 * Request body holding a list of prescription numbers. Lombok @Data adds the getter and setter,
 * while the explicit equals, hashCode and toString override Lombok's and use only that list.
 */
package com.tormeria.circulation.pojo.vo;

import java.util.List;

import lombok.Data;

@Data
public class GetPrescriptionStatusReqVo {
    /**
     * Package-private rather than private, so classes in the same package can read or replace the
     * list directly without going through the accessors.
     */
    List<String> recipeNos;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GetPrescriptionStatusReqVo)) return false;
        final GetPrescriptionStatusReqVo other = (GetPrescriptionStatusReqVo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$recipeNos = this.getRecipeNos();
        final Object other$recipeNos = other.getRecipeNos();
        // List equality compares elements in order, so the same prescription numbers in a
        // different order make two requests unequal.
        if (this$recipeNos == null ? other$recipeNos != null : !this$recipeNos.equals(other$recipeNos)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof GetPrescriptionStatusReqVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $recipeNos = this.getRecipeNos();
        // A null list hashes to 59+43 = 102, and a list holding one number hashes to 59 plus that
        // list's own hash.
        result = result * PRIME + ($recipeNos == null ? 43 : $recipeNos.hashCode());
        return result;
    }

    public String toString() {
        return "GetPrescriptionStatusReqVo(recipeNos=" + this.getRecipeNos() + ")";
    }
}
