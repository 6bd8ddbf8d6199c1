/*
 * Plain value holder for a top bar's title, right-side title and right-side URL, all set together
 * by the constructor and then readable or writable through public fields.
 */
package tv.athena.revenue.payui.view;

public class TopUiParams {

    //title 名称
    public String title;
    //右边title 名称
    public String rightTitle;
    //右边title 跳转的url
    public String rightUrl;

    public TopUiParams(String title, String rightTitle, String rightUrl) {
        this.title = title;
        this.rightTitle = rightTitle;
        this.rightUrl = rightUrl;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as null inside the quotes, so unset values
        // still show up in logs.
        return "TopUiParams{" +
                "title='" + title + '\'' +
                ", rightTitle='" + rightTitle + '\'' +
                ", rightUrl='" + rightUrl + '\'' +
                '}';
    }
}
