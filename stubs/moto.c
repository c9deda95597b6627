/* Stands in for the native library libmoto.so; its Java side is replaced in Java. */
