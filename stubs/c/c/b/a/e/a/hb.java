/* Stand-in for Google's mediation adapter creator (play-services-ads, obfuscated): nothing to mediate. */
package c.c.b.a.e.a;

public class hb {
}
