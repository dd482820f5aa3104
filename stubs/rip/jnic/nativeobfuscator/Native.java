// Stand-in for the obfuscator's marker annotation (CLASS retention).
package rip.jnic.nativeobfuscator;

public @interface Native {
}
