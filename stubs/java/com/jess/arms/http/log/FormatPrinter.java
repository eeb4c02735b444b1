// Small stand-in for the unserved MVP framework (com.jess.arms): the printer of logged requests (no logging is done, so it is a type only).
package com.jess.arms.http.log;

public interface FormatPrinter {
}
