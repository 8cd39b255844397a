/*
 * Abstract serializable logger base that holds a name and declares, for each of trace, debug,
 * info, warn and error, two enabled checks and ten logging overloads. The overloads are message,
 * one argument, two arguments, varargs and throwable, each with and without a Marker. Subclasses
 * supply every method except getName and readResolve, and readResolve works from the stored name
 * alone.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Marker;

import s.h.b;
import s.h.c;

/**
 * Base class for named loggers.
 */
public abstract class NamedLoggerBase implements b, Serializable {

    /**
     * Fixed so streams written earlier still match this class; changing it makes reading them fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 7535258609338176893L;

    /**
     * Not set by this class; subclasses or callers assign it, and it is the only state readResolve
     * uses.
     */
    public String name;

    /**
     * Return the name of this <code>Logger</code> instance.
     * @return name of this logger instance
     */
    public String getName() {
        return name;
    }

    /**
     * Each level follows this layout: the plain enabled check and five overloads, then the Marker
     * enabled check and the same five overloads with a leading Marker.
     */
    abstract public boolean isTraceEnabled();

    abstract public void trace(String msg);

    abstract public void trace(String format, Object param1);

    abstract public void trace(String format, Object param1, Object param2);

    abstract public void trace(String format, Object... argArray);

    abstract public void trace(String msg, Throwable t);

    abstract public boolean isTraceEnabled(Marker marker);

    abstract public void trace(Marker marker, String msg);

    abstract public void trace(Marker marker, String format, Object arg);

    abstract public void trace(Marker marker, String format, Object arg1,
            Object arg2);

    abstract public void trace(Marker marker, String format, Object... argArray);

    abstract public void trace(Marker marker, String msg, Throwable t);

    abstract public boolean isDebugEnabled();

    @Override
    abstract public void debug(String msg);

    abstract public void debug(String format, Object arg);

    abstract public void debug(String format, Object arg1, Object arg2);

    abstract public void debug(String format, Object... argArray);

    abstract public void debug(String msg, Throwable t);

    abstract public boolean isDebugEnabled(Marker marker);

    abstract public void debug(Marker marker, String msg);

    abstract public void debug(Marker marker, String format, Object arg);

    abstract public void debug(Marker marker, String format, Object arg1,
            Object arg2);

    abstract public void debug(Marker marker, String format, Object... argArray);

    abstract public void debug(Marker marker, String msg, Throwable t);

    abstract public boolean isInfoEnabled();

    @Override
    abstract public void info(String msg);

    abstract public void info(String format, Object arg);

    abstract public void info(String format, Object arg1, Object arg2);

    abstract public void info(String format, Object... argArray);

    abstract public void info(String msg, Throwable t);

    abstract public boolean isInfoEnabled(Marker marker);

    abstract public void info(Marker marker, String msg);

    abstract public void info(Marker marker, String format, Object arg);

    abstract public void info(Marker marker, String format, Object arg1,
            Object arg2);

    abstract public void info(Marker marker, String format, Object... argArray);

    abstract public void info(Marker marker, String msg, Throwable t);

    abstract public boolean isWarnEnabled();

    @Override
    abstract public void warn(String msg);

    @Override
    abstract public void warn(String format, Object arg);

    @Override
    abstract public void warn(String format, Object arg1, Object arg2);

    abstract public void warn(String format, Object... argArray);

    abstract public void warn(String msg, Throwable t);

    abstract public boolean isWarnEnabled(Marker marker);

    abstract public void warn(Marker marker, String msg);

    abstract public void warn(Marker marker, String format, Object arg);

    abstract public void warn(Marker marker, String format, Object arg1,
            Object arg2);

    abstract public void warn(Marker marker, String format, Object... argArray);

    abstract public void warn(Marker marker, String msg, Throwable t);

    abstract public boolean isErrorEnabled();

    @Override
    abstract public void error(String msg);

    abstract public void error(String format, Object arg);

    abstract public void error(String format, Object arg1, Object arg2);

    abstract public void error(String format, Object... argArray);

    @Override
    abstract public void error(String msg, Throwable t);

    abstract public boolean isErrorEnabled(Marker marker);

    abstract public void error(Marker marker, String msg);

    abstract public void error(Marker marker, String format, Object arg);

    abstract public void error(Marker marker, String format, Object arg1,
            Object arg2);

    abstract public void error(Marker marker, String format, Object... argArray);

    abstract public void error(Marker marker, String msg, Throwable t);

    // A deserialized instance is replaced by the logger looked up by its name
    public Object readResolve() throws ObjectStreamException {
        // Java serialization invokes this method by its exact name and signature after reading;
        // getName() is the only input here.
        return c.c(this.getName());
    }
}
