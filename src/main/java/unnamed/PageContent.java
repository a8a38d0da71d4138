/*
 * Immutable page text made of icon, title and body, compared by all three values. equals goes
 * through AppHelper.areEqual, while hashCode calls hashCode on icon and body directly, so those
 * two must be non-null for hashing.
 */
package unnamed;

public final class PageContent {
    public final String icon;
    public final String title;
    public final String body;

    public PageContent(String str, String str2, String str3) {
        this.icon = str;
        this.title = str2;
        this.body = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageContent)) {
            return false;
        }
        PageContent pageContent = (PageContent) obj;
        return AppHelper.areEqual(this.icon, pageContent.icon) && AppHelper.areEqual(this.title, pageContent.title) && AppHelper.areEqual(this.body, pageContent.body);
    }

    @Override
    public final int hashCode() {
        return this.body.hashCode() + CommonUtils.hashIntString(this.icon.hashCode() * 31, 31, this.title);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendTwoAndGet(new StringBuilder("Page(icon=").append(this.icon).append(", title=").append(this.title).append(", body="), this.body, ")");
    }
}
