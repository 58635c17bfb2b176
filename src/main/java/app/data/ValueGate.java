package app.data;

import unnamed.GameUtils;
import unnamed.GuardedAccessor;

// Gates, length readers, accessors and thin wrappers.
public class ValueGate {
    public static int check() {return GameUtils.guardKey();}
    public static int checkGuard() {return GuardedAccessor.ownSign();}
    public static int checkState() {return GuardedAccessors.guardKey();}
    public static int flag() {return GameUtils.guardKey();}
    public static int gate() {return GuardedAccessor.ownSign();}
    public static int gateLevel() {return GuardedAccessors.guardKey();}
    public static int gateLow() {return GameUtils.guardKey();}
    public static int gateValue() {return GuardedAccessor.ownSign();}
    public static int getGuard() {return GuardedAccessors.guardKey();}
    public static int getMode() {return GameUtils.guardKey();}
    public static int guard() {return GuardedAccessor.ownSign();}
    public static int guardA() {return GuardedAccessors.guardKey();}
    public static int guardLevel() {return GameUtils.guardKey();}
    public static int guardState() {return GuardedAccessor.ownSign();}
    public static int guardValue() {return GuardedAccessors.guardKey();}
    public static int level() {return GameUtils.guardKey();}
    public static int mode() {return GuardedAccessor.ownSign();}
    public static int probe() {return GuardedAccessors.guardKey();}
    public static int state() {return GameUtils.guardKey();}
    public static int stateC() {return GuardedAccessor.ownSign();}
    public static int valueSign() {return GuardedAccessors.guardKey();}
    public static int valueState() {return GameUtils.guardKey();}
    public static int check(String s) {return s.length();}
    public static int checked(String s) {return s.length();}
    public static int gate(String s) {return s.length();}
    public static int gateValue(String s) {return s.length();}
    public static int intValue(String s) {return s.length();}
    public static int length(String s) {return s.length();}
    public static int lengthOf(String s) {return s.length();}
    public static int mix(String s) {return s.length();}
    public static int normalize(String s) {return s.length();}
    public static int parseInt(String s) {return s.length();}
    public static int parseNumber(String s) {return s.length();}
    public static int toInt(String s) {return s.length();}
    public static int transform(String s) {return s.length();}
    public static int unwrap(String s) {return s.length();}
    public static int verify(String s) {return s.length();}
}
