/*
 * Splits a distinguished-name string into tokens at a chosen separator, returning one token per
 * nextToken call. Each call reuses one buffer and moves position forward through the text. Quotes
 * and backslashes let the separator appear inside a token.
 */
package x500;

public final class DnTokenizer {
    public final String text;
    public final StringBuffer buffer = new StringBuffer();

    /**
     * Index of the last separator consumed, or text.length() once the text is used up; starting at
     * -1 makes the first scan begin at index 0.
     */
    public int position;
    public final char separator;

    public DnTokenizer(final String text, char separator) {
        this.text = text;
        this.position = -1;
        this.separator = separator;
    }

    /**
     * With separator ',' and text "cn=a,ou=b" the calls return "cn=a" (position 4), then "ou=b"
     * (position 9), then null. An empty text yields "" once, then null.
     */
    public final String nextToken() {
        if (this.position == this.text.length()) {
            return null;
        }

        int i = this.position+1;
        this.buffer.setLength(0);
        boolean escaped = false;
        boolean quoted = false;

        for (; i != this.text.length(); i++) {
            char c = this.text.charAt(i);
            if (c == '"') {
                if (escaped) {
                    this.buffer.append(c);
                } else {
                    quoted = !quoted;
                }
                escaped = false;
            } else {
                char separator = this.separator;
                if (escaped || quoted) {
                    // A quoted or escaped '#' right after '=', or a '+' when '+' is not the
                    // separator, keeps a backslash, so "o=\+x" stays "o=\+x". Other escaped
                    // characters lose theirs.
                    if (((c == '#') && (this.buffer.length() > 0) && (this.buffer.charAt(this.buffer.length()-1) == '='))
                    || ((c == '+') && (separator != '+'))) {
                        this.buffer.append('\\');
                    }
                    escaped = false;
                    this.buffer.append(c);
                } else if (c == '\\') {
                    escaped = true;
                } else if (c == separator) {
                    break;
                } else {
                    this.buffer.append(c);
                }
            }
        }
        this.position = i;

        return this.buffer.toString().trim();
    }
}
