/*
 * Carries an introductionRules string and an awardTypeGroup typed as Object, whose shape this
 * class leaves open, so callers must check its runtime type before casting.
 */
package club.gallator.zhubao.bean;

public class SpecialtyOrderProperties {
    private Object awardTypeGroup;
    private String introductionRules;

    public Object getAwardTypeGroup() {
        return awardTypeGroup;
    }

    public String getIntroductionRules() {
        return introductionRules;
    }

    public void setAwardTypeGroup(Object awardTypeGroup) {
        this.awardTypeGroup = awardTypeGroup;
    }

    public void setIntroductionRules(String introductionRules) {
        this.introductionRules = introductionRules;
    }
}
