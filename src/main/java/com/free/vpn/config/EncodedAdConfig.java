/*
 * Holds one fixed text blob of Base64-alphabet characters, built from many literal chunks. Each
 * chunk ends in a newline, and the last chunk ends with "=" padding. Whatever reads the field has
 * to decode it with a line-break-tolerant decoder, such as java.util.Base64's MIME decoder. The
 * basic decoder rejects the embedded "\n" separators.
 */
package com.free.vpn.config;

public class EncodedAdConfig {

    /**
     * Every operand is a string literal, so the whole concatenation is a compile-time constant.
     * Java folds it into a single interned String, and every instance's field refers to that same
     * object rather than rebuilding it. Editing any chunk means keeping the chunk boundaries valid
     * for the decoder: the embedded newlines must stay between chunks, and the trailing padding
     * must stay on the final chunk, or decoding will fail or yield truncated bytes.
     */
    public final String encodedConfig =
            "eyJjbG91ZF91cGRhdGVfZGVsYXkiOjM2MDAwMDAsImFkX2NvbmZpZyI6eyJhZF9tYXhfY2FjaGVf\n" +
                    "Y291bnQiOjIsImFkX25hdGl2ZV9tYXhfY2FjaGVfY291bnQiOjEsImFkX3Nob3dfbWluX2RlbGF5\n" +
                    "X3RpbWUiOjEwLCJjb25uZWN0X2FkX2Nsb3VkIjpbeyJzaG93X3R5cGUiOjEwMDAwMSwiaWQiOjEw\n" +
                    "MDAwMSwibG9hZERlbGF5U2VjIjowLCJuYW1lIjoiY290X2FkYl9pIiwic2hvd0RlbGF5TWluIjow\n" +
                    "LjAsInVuaXQiOiJjYS1hcHAtcHViLTYxMDkxMTAyMTQyMjU4NjgvMjExNjU0MTM0MCIsIndlaWdo\n" +
                    "dCI6Mn0seyJzaG93X3R5cGUiOjEwMDAwMSwiaWQiOjEwMDAwMSwibG9hZERlbGF5U2VjIjowLCJu\n" +
                    "YW1lIjoiY290X2FkYl9pX20iLCJzaG93RGVsYXlNaW4iOjAuMCwidW5pdCI6ImNhLWFwcC1wdWIt\n" +
                    "NjEwOTExMDIxNDIyNTg2OC84NDkwMzc4MDAxIiwid2VpZ2h0IjozfSx7InNob3dfdHlwZSI6MTAw\n" +
                    "MDAxLCJpZCI6MTAwMDA1LCJsb2FkRGVsYXlTZWMiOjAsIm5hbWUiOiJjcmVkaXRfeW9hZHhfbiIs\n" +
                    "InNob3dEZWxheU1pbiI6MC4wLCJ1bml0IjoiY3JlZGl0X3lvYWR4X24iLCJ3ZWlnaHQiOjk5OTl9\n" +
                    "XSwiZW5jb3VyYWdlX2FkX2Nsb3VkIjpudWxsLCJuYXRpdmVfYWRfY2xvdWQiOlt7InNob3dfdHlw\n" +
                    "ZSI6MTAwMDAxLCJpZCI6NDAwMDAyLCJsb2FkRGVsYXlTZWMiOjAsIm5hbWUiOiJuYXRfYWRfbiIs\n" +
                    "InNob3dEZWxheU1pbiI6MC4wLCJ1bml0IjoiY2EtYXBwLXB1Yi02MTA5MTEwMjE0MjI1ODY4LzM2\n" +
                    "ODc1Mzc3MjkiLCJ3ZWlnaHQiOjF9LHsic2hvd190eXBlIjoxMDAwMDEsImlkIjo0MDAwMDIsImxv\n" +
                    "YWREZWxheVNlYyI6MCwibmFtZSI6Im5hdF9hZF9uIiwic2hvd0RlbGF5TWluIjowLjAsInVuaXQi\n" +
                    "OiJjYS1hcHAtcHViLTYxMDkxMTAyMTQyMjU4NjgvNTgxODg3NzA0MyIsIndlaWdodCI6Mn0seyJz\n" +
                    "aG93X3R5cGUiOjEwMDAwMSwiaWQiOjQwMDAwMSwibG9hZERlbGF5U2VjIjowLCJuYW1lIjoibmF0\n" +
                    "X3lvYWR4X24iLCJzaG93RGVsYXlNaW4iOjAuMCwidW5pdCI6Im5hdF95b2FkeF9uIiwid2VpZ2h0\n" +
                    "Ijo5OTk5fV0sInNob3dfZmJfbG9hZGluZ190aW1lIjoxNTAwLCJzcGxhc2hfYWRfY2xvdWQiOm51\n" +
                    "bGwsInZpZGVvX21heF9jYWNoZV9jb3VudCI6MiwidmlkZW9fYWRfY2xvdWQiOlt7InNob3dfdHlw\n" +
                    "ZSI6MTAwMDAxLCJpZCI6MzAwMDAxLCJsb2FkRGVsYXlTZWMiOjAsIm5hbWUiOiJyZXdhcmRfYWRi\n" +
                    "X2YiLCJzaG93RGVsYXlNaW4iOjAuMCwidW5pdCI6ImNhLWFwcC1wdWItNjEwOTExMDIxNDIyNTg2\n" +
                    "OC8xNzM4MzYzOTAxIiwid2VpZ2h0IjoxfSx7InNob3dfdHlwZSI6MTAwMDAxLCJpZCI6MzAwMDAx\n" +
                    "LCJsb2FkRGVsYXlTZWMiOjAsIm5hbWUiOiJyZXdhcmRfYWRiX20iLCJzaG93RGVsYXlNaW4iOjAu\n" +
                    "MCwidW5pdCI6ImNhLWFwcC1wdWItNjEwOTExMDIxNDIyNTg2OC8yOTI0NjQyNDMyIiwid2VpZ2h0\n" +
                    "IjoyfV0sInlvYWR4X3Nob3dfY29uZmlnIjpbeyJwbGF0Zm9ybUlkIjoxMDAwMDUsInNob3dUeXBl\n" +
                    "IjowLCJzY2VuZUNvbmZpZ3MiOlt7ImFkSWQiOiJ4eXpfMjAyMDAzMjUiLCJjbGlja0NvdW50TWF4\n" +
                    "IjozLCJlbmREYXkiOiIyMDIwLTA1LTAxIiwic2hvd0NvdW50TWF4IjoxMDAsInNob3dEZWxheU1p\n" +
                    "biI6NzIwLjAsInN0YXJ0RGF5IjoiMjAyMC0wMy0yNCIsIndlaWdodCI6MX0seyJhZElkIjoieHl6\n" +
                    "XzIwMjAwMzI1XzIiLCJjbGlja0NvdW50TWF4IjozLCJlbmREYXkiOiIyMDIwLTA1LTAxIiwic2hv\n" +
                    "d0NvdW50TWF4IjoxMDAsInNob3dEZWxheU1pbiI6NzIwLjAsInN0YXJ0RGF5IjoiMjAyMC0wMy0y\n" +
                    "NCIsIndlaWdodCI6Mn0seyJhZElkIjoic3VyZl8yMDIwMDMyNV8yIiwiY2xpY2tDb3VudE1heCI6\n" +
                    "MywiZW5kRGF5IjoiMjAyMC0wNS0wMSIsInNob3dDb3VudE1heCI6MTAwLCJzaG93RGVsYXlNaW4i\n" +
                    "OjcyMC4wLCJzdGFydERheSI6IjIwMjAtMDMtMjQiLCJ3ZWlnaHQiOjN9XX0seyJwbGF0Zm9ybUlk\n" +
                    "Ijo0MDAwMDEsInNob3dUeXBlIjowLCJzY2VuZUNvbmZpZ3MiOlt7ImFkSWQiOiJ4eXpfMjAyMDAz\n" +
                    "MjUiLCJjbGlja0NvdW50TWF4IjozLCJlbmREYXkiOiIyMDIwLTA1LTAxIiwic2hvd0NvdW50TWF4\n" +
                    "IjoxMDAsInNob3dEZWxheU1pbiI6NzIwLjAsInN0YXJ0RGF5IjoiMjAyMC0wMy0yNCIsIndlaWdo\n" +
                    "dCI6MX0seyJhZElkIjoieHl6XzIwMjAwMzI1XzIiLCJjbGlja0NvdW50TWF4IjozLCJlbmREYXki\n" +
                    "OiIyMDIwLTA1LTAxIiwic2hvd0NvdW50TWF4IjoxMDAsInNob3dEZWxheU1pbiI6NzIwLjAsInN0\n" +
                    "YXJ0RGF5IjoiMjAyMC0wMy0yNCIsIndlaWdodCI6Mn0seyJhZElkIjoic3VyZl8yMDIwMDMyNSIs\n" +
                    "ImNsaWNrQ291bnRNYXgiOjMsImVuZERheSI6IjIwMjAtMDUtMDEiLCJzaG93Q291bnRNYXgiOjEw\n" +
                    "MCwic2hvd0RlbGF5TWluIjo3MjAuMCwic3RhcnREYXkiOiIyMDIwLTAzLTI0Iiwid2VpZ2h0Ijoz\n" +
                    "fSx7ImFkSWQiOiJ3ZXdhbGtfMjAyMDAzMjUiLCJjbGlja0NvdW50TWF4IjozLCJlbmREYXkiOiIy\n" +
                    "MDIwLTA1LTAxIiwic2hvd0NvdW50TWF4IjoxMDAsInNob3dEZWxheU1pbiI6NzIwLjAsInN0YXJ0\n" +
                    "RGF5IjoiMjAyMC0wNC0xMyIsIndlaWdodCI6NH1dfV0sImFwcF9wdXNoX2NvbmZpZyI6W3siYnRu\n" +
                    "RGVzYyI6IklOU1RBTEwiLCJsYW5kaW5nVXJsIjoiaHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3Rv\n" +
                    "cmUvYXBwcy9kZXRhaWxzP2lkXHUwMDNkY29tLmZyZWUueHl6LnZwblx1MDAyNnJlZmVycmVyXHUw\n" +
                    "MDNkdXRtX3NvdXJjZSUzRGNvbG9yX3h5eiUyNnV0bV9tZWRpdW0lM0Rjb2xvcl94eXolMjZ1dG1f\n" +
                    "Y2FtcGFpZ24lM0Rjb2xvcl94eXoiLCJhZElkIjoieHl6XzIwMjAwMzI1IiwibUNsaWNrQ291bnRN\n" +
                    "YXgiOjk5OTksIm1FbmREYXkiOm51bGwsIm1QbGF0Zm9ybVR5cGUiOm51bGwsInB1c2hEZXNjIjoi\n" +
                    "U3BlY2lhbCwgVW5MaW1pdGVkLCAxMDAwKyBTZXJ2ZXJzISEhIiwicHVzaElkIjowLCJwdXNoSW1h\n" +
                    "Z2VVcmwiOiJodHRwczovL3N0b3JhZ2UuZ29vZ2xlYXBpcy5jb20vdG91Y2hjYWxsL2Fkcy8wMS94\n" +
                    "eXpfaW1nXzEuanBnIiwibGFuZGluZ1RhcmdldFVybCI6bnVsbCwicHVzaExvZ29VcmwiOiJodHRw\n" +
                    "czovL3N0b3JhZ2UuZ29vZ2xlYXBpcy5jb20vdG91Y2hjYWxsL2Fkcy8wMS94eXpfbG9nby5wbmci\n" +
                    "LCJwdXNoVGl0bGUiOiJYWVpWUE4gLSBBIFdvcmxkd2lkZSwgVW5saW1pdGVkLCBGcmVlIFZQTiBQ\n" +
                    "cm94eSIsInB1c2hTbWFsbEltYWdlVXJsIjoiaHR0cHM6Ly9zdG9yYWdlLmdvb2dsZWFwaXMuY29t\n" +
                    "L3RvdWNoY2FsbC9hZHMvMDEveHl6X2ltZ19zXzEuanBnIiwicHVzaFR5cGUiOjEsIm1TaG93Q291\n" +
                    "bnRNYXgiOjk5OTksIm1TdGFydERheSI6bnVsbCwibVdlaWdodCI6MCwicHVzaFBhY2thZ2VOYW1l\n" +
                    "IjoiY29tLmZyZWUueHl6LnZwbiIsInNob3dEZWxheU1pbnV0ZSI6MC4wfSx7ImJ0bkRlc2MiOiJJ\n" +
                    "TlNUQUxMIiwibGFuZGluZ1VybCI6Imh0dHBzOi8vcGxheS5nb29nbGUuY29tL3N0b3JlL2FwcHMv\n" +
                    "ZGV0YWlscz9pZFx1MDAzZGNvbS5mcmVlLnh5ei52cG5cdTAwMjZyZWZlcnJlclx1MDAzZHV0bV9z\n" +
                    "b3VyY2UlM0Rjb2xvcl94eXpfMiUyNnV0bV9tZWRpdW0lM0Rjb2xvcl94eXpfMiUyNnV0bV9jYW1w\n" +
                    "YWlnbiUzRGNvbG9yX3h5el8yIiwiYWRJZCI6Inh5el8yMDIwMDMyNV8yIiwibUNsaWNrQ291bnRN\n" +
                    "YXgiOjk5OTksIm1FbmREYXkiOm51bGwsIm1QbGF0Zm9ybVR5cGUiOm51bGwsInB1c2hEZXNjIjoi\n" +
                    "RnJlZSwgRnJlZSwgRnJlZSEhISBGYXN0LCBGYXN0LCBGYXN0ISEhIiwicHVzaElkIjowLCJwdXNo\n" +
                    "SW1hZ2VVcmwiOiJodHRwczovL3N0b3JhZ2UuZ29vZ2xlYXBpcy5jb20vdG91Y2hjYWxsL2Fkcy8w\n" +
                    "MS94eXpfaW1nXzIuanBnIiwibGFuZGluZ1RhcmdldFVybCI6bnVsbCwicHVzaExvZ29VcmwiOiJo\n" +
                    "dHRwczovL3N0b3JhZ2UuZ29vZ2xlYXBpcy5jb20vdG91Y2hjYWxsL2Fkcy8wMS94eXpfbG9nby5w\n" +
                    "bmciLCJwdXNoVGl0bGUiOiJYWVogVlBOIC0gQSBGYXN0LCBVbmxpbWl0ZWQsIEZyZWUgVlBOIFBy\n" +
                    "b3h5IiwicHVzaFNtYWxsSW1hZ2VVcmwiOiJodHRwczovL3N0b3JhZ2UuZ29vZ2xlYXBpcy5jb20v\n" +
                    "dG91Y2hjYWxsL2Fkcy8wMS94eXpfaW1nX3NfMi5qcGciLCJwdXNoVHlwZSI6MSwibVNob3dDb3Vu\n" +
                    "dE1heCI6OTk5OSwibVN0YXJ0RGF5IjpudWxsLCJtV2VpZ2h0IjowLCJwdXNoUGFja2FnZU5hbWUi\n" +
                    "OiJjb20uZnJlZS54eXoudnBuIiwic2hvd0RlbGF5TWludXRlIjowLjB9LHsiYnRuRGVzYyI6IklO\n" +
                    "U1RBTEwiLCJsYW5kaW5nVXJsIjoiaHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9k\n" +
                    "ZXRhaWxzP2lkXHUwMDNkY29tLmZyZWUuZ28udnBuLml2blx1MDAyNnJlZmVycmVyXHUwMDNkdXRt\n" +
                    "X3NvdXJjZSUzRGNvbG9yX3N1cmZyZWUlMjZ1dG1fbWVkaXVtJTNEY29sb3Jfc3VyZnJlZSUyNnV0\n" +
                    "bV9jYW1wYWlnbiUzRGNvbG9yX3N1cmZyZWUiLCJhZElkIjoic3VyZl8yMDIwMDMyNSIsIm1DbGlj\n" +
                    "a0NvdW50TWF4Ijo5OTk5LCJtRW5kRGF5IjpudWxsLCJtUGxhdGZvcm1UeXBlIjpudWxsLCJwdXNo\n" +
                    "RGVzYyI6IkZyZWUsIFVuTGltaXRlZCwgMTAwMCsgU2VydmVycyEhISIsInB1c2hJZCI6MCwicHVz\n" +
                    "aEltYWdlVXJsIjoiaHR0cHM6Ly9zdG9yYWdlLmdvb2dsZWFwaXMuY29tL3RvdWNoY2FsbC9hZHMv\n" +
                    "c3VyZnJlZV9pbWdfMy5qcGciLCJsYW5kaW5nVGFyZ2V0VXJsIjpudWxsLCJwdXNoTG9nb1VybCI6\n" +
                    "Imh0dHBzOi8vc3RvcmFnZS5nb29nbGVhcGlzLmNvbS90b3VjaGNhbGwvYWRzL3N1cmZyZWVfbG9n\n" +
                    "by5wbmciLCJwdXNoVGl0bGUiOiJTdXJmcmVlIFZQTiAtIEEgRmFzdCwgVW5saW1pdGVkLCBGcmVl\n" +
                    "IFZQTiBQcm94eSIsInB1c2hTbWFsbEltYWdlVXJsIjoiaHR0cHM6Ly9zdG9yYWdlLmdvb2dsZWFw\n" +
                    "aXMuY29tL3RvdWNoY2FsbC9hZHMvc3VyZnJlZV9zbWFsbF9pbWdfMy5qcGciLCJwdXNoVHlwZSI6\n" +
                    "MSwibVNob3dDb3VudE1heCI6OTk5OSwibVN0YXJ0RGF5IjpudWxsLCJtV2VpZ2h0IjowLCJwdXNo\n" +
                    "UGFja2FnZU5hbWUiOiJjb20uZnJlZS5nby52cG4uaXZuIiwic2hvd0RlbGF5TWludXRlIjowLjB9\n" +
                    "LHsiYnRuRGVzYyI6IklOU1RBTEwiLCJsYW5kaW5nVXJsIjoiaHR0cHM6Ly9wbGF5Lmdvb2dsZS5j\n" +
                    "b20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkXHUwMDNkY29tLmZyZWUuZ28udnBuLml2blx1MDAyNnJl\n" +
                    "ZmVycmVyXHUwMDNkdXRtX3NvdXJjZSUzRGNvbG9yX3N1cmZyZWUlMjZ1dG1fbWVkaXVtJTNEY29s\n" +
                    "b3Jfc3VyZnJlZSUyNnV0bV9jYW1wYWlnbiUzRGNvbG9yX3N1cmZyZWUiLCJhZElkIjoic3VyZl8y\n" +
                    "MDIwMDMyNV8yIiwibUNsaWNrQ291bnRNYXgiOjk5OTksIm1FbmREYXkiOm51bGwsIm1QbGF0Zm9y\n" +
                    "bVR5cGUiOm51bGwsInB1c2hEZXNjIjoiRnJlZSwgRnJlZSwgRnJlZSEhISBGYXN0LCBGYXN0LCBG\n" +
                    "YXN0ISEhIiwicHVzaElkIjowLCJwdXNoSW1hZ2VVcmwiOiJodHRwczovL3N0b3JhZ2UuZ29vZ2xl\n" +
                    "YXBpcy5jb20vdG91Y2hjYWxsL2Fkcy8wMS9zdXJmcmVlX2ltZy5qcGciLCJsYW5kaW5nVGFyZ2V0\n" +
                    "VXJsIjpudWxsLCJwdXNoTG9nb1VybCI6Imh0dHBzOi8vc3RvcmFnZS5nb29nbGVhcGlzLmNvbS90\n" +
                    "b3VjaGNhbGwvYWRzL3N1cmZyZWVfbG9nby5wbmciLCJwdXNoVGl0bGUiOiJTdXJmcmVlIFZQTiAt\n" +
                    "IEEgRmFzdCwgVW5saW1pdGVkLCBGcmVlIFZQTiBQcm94eSIsInB1c2hTbWFsbEltYWdlVXJsIjoi\n" +
                    "aHR0cHM6Ly9zdG9yYWdlLmdvb2dsZWFwaXMuY29tL3RvdWNoY2FsbC9hZHMvMDEvc3VyZnJlZV9p\n" +
                    "bWdfcy5qcGciLCJwdXNoVHlwZSI6MSwibVNob3dDb3VudE1heCI6OTk5OSwibVN0YXJ0RGF5Ijpu\n" +
                    "dWxsLCJtV2VpZ2h0IjowLCJwdXNoUGFja2FnZU5hbWUiOiJjb20uZnJlZS5nby52cG4uaXZuIiwi\n" +
                    "c2hvd0RlbGF5TWludXRlIjowLjB9LHsiYnRuRGVzYyI6IklOU1RBTEwiLCJsYW5kaW5nVXJsIjoi\n" +
                    "aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkXHUwMDNkY29tLnlv\n" +
                    "bG8uc3RlcFx1MDAyNnJlZmVycmVyXHUwMDNkdXRtX3NvdXJjZSUzRGNvbG9yJTI2dXRtX21lZGl1\n" +
                    "bSUzRGNvbG9yJTI2dXRtX2NhbXBhaWduJTNEY29sb3IiLCJhZElkIjoid2V3YWxrXzIwMjAwMzI1\n" +
                    "IiwibUNsaWNrQ291bnRNYXgiOjk5OTksIm1FbmREYXkiOm51bGwsIm1QbGF0Zm9ybVR5cGUiOm51\n" +
                    "bGwsInB1c2hEZXNjIjoiR2V0IHdhbGtpbmcsIGJ1cm4gY2Fsb3JpZXMsIGFuZCBiZSBoZWFsdGhp\n" +
                    "ZXIuIiwicHVzaElkIjowLCJwdXNoSW1hZ2VVcmwiOiJodHRwczovL3N0b3JhZ2UuZ29vZ2xlYXBp\n" +
                    "cy5jb20vdG91Y2hjYWxsL2Fkcy8wMS93ZXdhbGtfaW1nLmpwZyIsImxhbmRpbmdUYXJnZXRVcmwi\n" +
                    "Om51bGwsInB1c2hMb2dvVXJsIjoiaHR0cHM6Ly9zdG9yYWdlLmdvb2dsZWFwaXMuY29tL3RvdWNo\n" +
                    "Y2FsbC9hZHMvMDEvd2V3YWxrX2xvZ28ucG5nIiwicHVzaFRpdGxlIjoiV2VXYWxrIC0gRmluaXNo\n" +
                    "IGRhaWx5IHN0ZXAgZ29hbCwgYmUgaGVhbHRoaWVyLiIsInB1c2hTbWFsbEltYWdlVXJsIjoiaHR0\n" +
                    "cHM6Ly9zdG9yYWdlLmdvb2dsZWFwaXMuY29tL3RvdWNoY2FsbC9hZHMvMDEvd2V3YWxrX2ltZ19z\n" +
                    "LmpwZyIsInB1c2hUeXBlIjoxLCJtU2hvd0NvdW50TWF4Ijo5OTk5LCJtU3RhcnREYXkiOm51bGws\n" +
                    "Im1XZWlnaHQiOjAsInB1c2hQYWNrYWdlTmFtZSI6ImNvbS55b2xvLnN0ZXAiLCJzaG93RGVsYXlN\n" +
                    "aW51dGUiOjAuMH1dfX0=\n";
}
