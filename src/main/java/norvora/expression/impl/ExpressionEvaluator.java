package norvora.expression.impl;

import static norvora.datastore.impl.DatastoreConstants.kCustomFuctionPackage;
import static norvora.datastore.impl.DatastoreConstants.kCustomFunctionPrefix;
import static norvora.datastore.impl.DatastoreConstants.kProjectFunctionExtension;

import antlr.collections.AST;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.resources.StringUtil;
import norvora.util.rules.RULES;
import norvora.util.rules.ReflectUtils;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;
import norvora.util.rules.functor.AdaptorFactory;
import norvora.util.rules.functor.CustomFunctionMINUS;
import norvora.util.rules.functor.CustomFunctionMINUSDates;
import norvora.util.rules.functor.CustomFunctionPLUS;
import norvora.util.rules.functor.CustomFunctionPLUSDates;
import norvora.util.rules.functor.CustomFunctionUNARYMINUS;
import norvora.util.rules.functor.CustomFunctor;
import norvora.util.rules.grammar.JavaTokenTypes;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Evaluates expression syntax trees into adaptors.
 */
public final class ExpressionEvaluator implements JavaTokenTypes {
  private static ExpressionEvaluator stIEGExpressionEvaluator;

  // Whether this thread evaluates for validation
  private final ThreadLocal<Boolean> isForValidation =
    ThreadLocal.withInitial(() -> false);

  // Names of the custom functions this thread met evaluating for validation
  private final ThreadLocal<List<String>> customFunctionNames =
    ThreadLocal.withInitial(ArrayList::new);

  // Cache of function classes needed when the parser needs to create
  // an instance of the function at runtime.
  private final Map<String, Class> customFunctionCache = new ConcurrentHashMap<String, Class>();

  private ExpressionEvaluator() {
  }

  /**
   * retrieves synchronized instance of ExpressionEvaluator
   *
   * @return reference to ExpressionEvaluator
   */
  public static synchronized ExpressionEvaluator getInstance() {
    // Lazy creation is guarded by the class lock, so all threads share one instance. For that
    // reason, per-run state is held in thread-locals.
    if (stIEGExpressionEvaluator == null) {
      stIEGExpressionEvaluator = new ExpressionEvaluator();
    }

    return stIEGExpressionEvaluator;
  }

  /**
   * Initializes the evaluation status of the expression object as whether its
   * evaluated during the validation or not.
   *
   * @param isForValidation
   */
  public void initValidation(boolean isForValidation) {
    // Only the calling thread is affected; other threads keep their own flag and list.
    this.isForValidation.set(isForValidation);

    // A new list is started on each call, so names recorded by an earlier run on this thread are
    // dropped.
    customFunctionNames.set(new ArrayList());

  }

  /**
   * Returns the canonical class names of the custom functions met while
   * evaluating for validation.
   *
   * @return custom function class names
   */
  public List<String> getCustomFunctions() {
    // This is the thread's live list, so functions met after this call still appear in it.
    return customFunctionNames.get();
  }

  /**
   * evaluates the abstract search tree and returns the value
   *
   * @param abstractSearchTree
   *          abstractSearchTree
   * @param resolver
   *          resolver
   * @throws AppException
   *           generic exception thrown
   * @throws InformationalException
   *           informational exception
   * @return object containing final value
   */
  public Adaptor evaluate(AST abstractSearchTree, Resolver resolver)
    throws AppException, InformationalException {
    return evaluate(abstractSearchTree, resolver, true);
  }

  /**
   * evaluates the abstract search tree and returns the value
   *
   * @param abstractSearchTree
   *          abstractSearchTree
   * @param resolver
   *          resolver
   * @param ignoreNullValue
   *          if the inner ast's value is null, set the output as null rather
   *          than throwing an exception
   * @throws AppException
   *           generic exception thrown
   * @throws InformationalException
   *           informational exception
   * @return object containing final value
   */
  public Adaptor evaluate(AST abstractSearchTree, Resolver resolver,
    boolean ignoreNullValue) throws AppException, InformationalException {
    // The flag is per thread, and it is rechecked on every recursive call through evaluate. So
    // while it is set, nested nodes reached via EXPR or evaluateChildren are also evaluated for
    // validation.
    if (this.isForValidation.get()) {
      return evaluateForValidation(abstractSearchTree, resolver,
        ignoreNullValue);
    }

    if (abstractSearchTree == null) {
      return null;
    }

    AST child1 = abstractSearchTree.getFirstChild();
    AST child2 = null;

    if (child1 != null) {
      child2 = child1.getNextSibling();
    }

    CustomFunctor customFunctor = null;

    switch (abstractSearchTree.getType()) {
      case UNARY_MINUS:
        customFunctor = new CustomFunctionUNARYMINUS();
        customFunctor.setParameters(
          evaluateChildren(abstractSearchTree, resolver, ignoreNullValue));

        return customFunctor;

      case PLUS:
        return getAdditionFunction(abstractSearchTree, resolver);

      case MINUS:
        return getSubtractionFunction(abstractSearchTree, resolver);

      case METHOD_CALL:
        try {
          // Any Throwable from lookup or instantiation is reported as
          // ID_CUSTOM_FUNCTION_NOT_FOUND, with the function name as the argument.
          customFunctor = getCustomFunctionClass(child1.getText());
        } catch (Throwable e) {
          throw new AppException(RULES.ID_CUSTOM_FUNCTION_NOT_FOUND)
            .arg(child1.getText());
        }

        customFunctor.clearParameters();

        // A METHOD_CALL node must have a name child followed by a sibling. Parameters are set only
        // when that sibling is an ELIST, otherwise the functor keeps none after clearParameters.
        if (child2.getType() == ELIST) {
          List<Adaptor> parameters = evaluateChildren(child2, resolver,
            ignoreNullValue);
          customFunctor.setParameters(parameters);
        }

        return customFunctor;

      case FUNCTOR:
        try {
          customFunctor = getCustomFunctionClass(abstractSearchTree.getText());
        } catch (Exception e) { // to catch all exceptions thrown in
          // getCustomFunctionClass() method
          throw new AppException(RULES.ID_CUSTOM_FUNCTION_NOT_FOUND, e)
            .arg(abstractSearchTree.getText());
        }

        customFunctor.setParameters(
          evaluateChildren(abstractSearchTree, resolver, ignoreNullValue));

        return customFunctor;

      case EXPR: {
        // Only the first child of an EXPR node is evaluated.
        return evaluate(child1, resolver, ignoreNullValue);
      }

      case BOOLEAN_LITERAL:
        return AdaptorFactory
          .getBooleanAdaptor(Boolean.valueOf(abstractSearchTree.getText()));

      case LITERAL_NULL:
        return null;

      case 32:
        return AdaptorFactory.getStringAdaptor("");

      case 33:
        return AdaptorFactory.getDateAdaptor(new Date());

      case IDENT:
        return getASTAsAdaptor(resolver, abstractSearchTree, ignoreNullValue);

      case NUM_INT:
        // The Integer constructor throws NumberFormatException for text outside the int range,
        // such as "2147483648".
        return AdaptorFactory
          .getIntegerAdaptor(new Integer(abstractSearchTree.getText()));

      case NUM_DOUBLE:
        return AdaptorFactory
          .getDoubleAdaptor(new Double(abstractSearchTree.getText()));

      case STRING_LITERAL:
        return AdaptorFactory
          .getStringAdaptor(StringUtil.unquote(abstractSearchTree.getText()));

      case CHAR_LITERAL:
        return AdaptorFactory.getStringAdaptor(
          StringUtil.unquote(abstractSearchTree.getText(), '\'', '\''));

    }

    // Node types not listed in the switch give null, the same result as LITERAL_NULL.
    return null;
  }

  /**
   * evaluates the abstract search tree and returns the value
   *
   * @param abstractSearchTree
   *          abstractSearchTree
   * @param resolver
   *          resolver
   * @param ignoreNullValue
   *          if the inner ast's value is null, set the output as null rather
   *          than throwing an exception
   * @return Adaptor sent by null for validation purpose
   * @throws AppException
   *           generic exception thrown
   * @throws InformationalException
   *           informational exception
   */
  public Adaptor evaluateForValidation(AST abstractSearchTree,
    Resolver resolver, boolean ignoreNullValue)
    throws AppException, InformationalException {
    if (abstractSearchTree == null) {
      return null;
    }

    AST child1 = abstractSearchTree.getFirstChild();
    AST child2 = null;

    if (child1 != null) {
      child2 = child1.getNextSibling();
    }

    CustomFunctor customFunctor = null;

    switch (abstractSearchTree.getType()) {
      case UNARY_MINUS:
        customFunctor = new CustomFunctionUNARYMINUS();
        customFunctor.setParameters(
          evaluateChildren(abstractSearchTree, resolver, ignoreNullValue));

        return customFunctor;

      case PLUS:
        return getAdditionFunction(abstractSearchTree, resolver);

      case MINUS:
        return getSubtractionFunction(abstractSearchTree, resolver);

      case METHOD_CALL:
        try {
          customFunctor = getCustomFunctionClass(child1.getText());
        } catch (Throwable e) {
          throw new AppException(RULES.ID_CUSTOM_FUNCTION_NOT_FOUND)
            .arg(child1.getText());
        }

        // Record the custom function so it can be validated
        String cfName = customFunctor.getClass().getCanonicalName();

        // Each class name is kept once per validation run, in the order first met.
        if (!customFunctionNames.get().contains(cfName)) {
          customFunctionNames.get().add(cfName);
        }

        customFunctor.clearParameters();

        if (child2.getType() == ELIST) {
          List<Adaptor> parameters = evaluateChildren(child2, resolver,
            ignoreNullValue);
          customFunctor.setParameters(parameters);
        }

        return customFunctor;

      case FUNCTOR:
        try {
          customFunctor = getCustomFunctionClass(abstractSearchTree.getText());
        } catch (Exception e) { // to catch all exceptions thrown in
          // getCustomFunctionClass() method
          throw new AppException(RULES.ID_CUSTOM_FUNCTION_NOT_FOUND, e)
            .arg(abstractSearchTree.getText());
        }

        customFunctor.setParameters(
          evaluateChildren(abstractSearchTree, resolver, ignoreNullValue));

        return customFunctor;

      case EXPR: {
        return evaluate(child1, resolver, ignoreNullValue);
      }

      case BOOLEAN_LITERAL:
        return AdaptorFactory
          .getBooleanAdaptor(Boolean.valueOf(abstractSearchTree.getText()));

      case LITERAL_NULL:
        return null;

      case 32:
        return AdaptorFactory.getStringAdaptor("");

      case 33:
        return AdaptorFactory.getDateAdaptor(new Date());

      case IDENT:
        return getASTAsAdaptor(resolver, abstractSearchTree, ignoreNullValue);

      case NUM_INT:
        return AdaptorFactory
          .getIntegerAdaptor(new Integer(abstractSearchTree.getText()));

      case NUM_DOUBLE:
        return AdaptorFactory
          .getDoubleAdaptor(new Double(abstractSearchTree.getText()));

      case STRING_LITERAL:
        return AdaptorFactory
          .getStringAdaptor(StringUtil.unquote(abstractSearchTree.getText()));

      case CHAR_LITERAL:
        return AdaptorFactory.getStringAdaptor(
          StringUtil.unquote(abstractSearchTree.getText(), '\'', '\''));

    }

    return null;
  }

  /**
   * returns the texts of the nodes of the given type within the abstract
   * search tree
   *
   * @param abstractSearchTree
   *          abstractSearchTree
   * @param type
   *          token type to look for
   * @return texts of the matching nodes
   */
  public List<String> getConstantsOfType(AST abstractSearchTree, int type) {
    List<String> variables = new ArrayList();

    if (abstractSearchTree == null) {
      return variables;
    }

    AST child1 = abstractSearchTree.getFirstChild();
    // The walk also follows the next sibling, so a call on one node scans every sibling after it
    // as well. Matches are listed in pre-order and duplicates are kept.
    AST child2 = abstractSearchTree.getNextSibling();

    if (abstractSearchTree.getType() == type) {
      variables.add(abstractSearchTree.getText());
    }

    if (child1 != null) {
      variables.addAll(getConstantsOfType(child1, type));
    }

    if (child2 != null) {
      variables.addAll(getConstantsOfType(child2, type));
    }

    return variables;
  }

  /**
   * returns a lists of the identifiers used in the abstract search tree
   *
   * @param abstractSearchTree
   *          abstractSearchTree
   * @return identifiers
   */
  public List<String> getIdentifiers(AST abstractSearchTree) {
    List<String> identifiers = new ArrayList();

    if (abstractSearchTree == null) {
      return identifiers;
    }

    AST child1 = abstractSearchTree.getFirstChild();
    AST child2 = abstractSearchTree.getNextSibling();

    // An IDENT whose next sibling is an ELIST is a called function name, not a data item, so it is
    // skipped.
    if ((abstractSearchTree
      .getType() == IDENT && ((child2 == null
        || child2.getType() != ELIST))
        && !identifiers.contains(abstractSearchTree.getText()))) {

      identifiers.add(abstractSearchTree.getText());
    }

    // Merging child results this way removes duplicates and keeps the order in which identifiers
    // were first seen.
    if (child1 != null) {
      for (String identifier : getIdentifiers(child1)) {
        if (!identifiers.contains(identifier)) {
          identifiers.add(identifier);
        }
      }
    }

    if (child2 != null) {
      for (String identifier : getIdentifiers(child2)) {
        if (!identifiers.contains(identifier)) {
          identifiers.add(identifier);
        }
      }
    }

    return identifiers;
  }

  /**
   * Resolves the identifier held by the tree node and wraps it in an adaptor
   * matching the type of the resolved value.
   *
   * @param resolver
   *          resolver
   * @param abstractSearchTree
   *          ast
   * @param ignoreNullValue
   *          if the inner ast's value is null, set the output as null rather
   *          than throwing an exception
   * @return adaptor
   * @throws AppException
   *           exception during lookup
   */
  private Adaptor getASTAsAdaptor(Resolver resolver,
    AST abstractSearchTree, boolean ignoreNullValue) throws AppException {
    Adaptor retval = null;

    String astText = abstractSearchTree.getText();
    // The resolved value only selects the adaptor class. The adaptor is built from the resolver
    // and the name, not from this value. A Float also maps to DoubleResolverAdaptor.
    Object resolvedValue = resolver.resolve(astText);

    if (resolvedValue instanceof Boolean) {
      retval = new BooleanResolverAdaptor(resolver, astText);
    } else if (resolvedValue instanceof Integer) {
      retval = new IntegerResolverAdaptor(resolver, astText);
    } else if (resolvedValue instanceof Long) {
      retval = new LongResolverAdaptor(resolver, astText);
    } else if (resolvedValue instanceof Float) {
      retval = new DoubleResolverAdaptor(resolver, astText);
    } else if (resolvedValue instanceof Double) {
      retval = new DoubleResolverAdaptor(resolver, astText);
    } else if (resolvedValue instanceof Date) {
      retval = new DateResolverAdaptor(resolver, astText);
    } else if (resolvedValue instanceof DateTime) {
      retval = new DateTimeResolverAdaptor(resolver, astText);
    } else if (resolvedValue instanceof String) {
      retval = new StringResolverAdaptor(resolver, astText);
    } else if (resolvedValue instanceof Money) {
      retval = new MoneyResolverAdaptor(resolver, astText);
    } else if (resolvedValue instanceof Short) {
      retval = new ShortResolverAdaptor(resolver, astText);
    } else if (resolvedValue instanceof Byte) {
      retval = new ByteResolverAdaptor(resolver, astText);
    } else if (resolvedValue instanceof Character) {
      retval = new CharacterResolverAdaptor(resolver, astText);
    }

    // A null value or a type not listed above leaves retval null. That raises ID_DATAITEM_MISSING
    // unless ignoreNullValue is set, in which case null is returned.
    if ((retval == null) && !ignoreNullValue) {
      // If value is not resolvable then throw app exception
      throw new AppException(RULES.ID_DATAITEM_MISSING).arg(astText);
    }

    return retval;
  }

  /**
   * @param abstractSearchTree
   *          abstractSearchTree
   * @param resolver
   *          resolver
   * @param ignoreNullValue
   *          if the inner ast's value is null, set the output as null rather
   *          than throwing an exception
   * @return list containing adaptors
   * @throws AppException
   *           App Exception
   * @throws InformationalException
   *           Informational Exception
   */
  private List<Adaptor> evaluateChildren(AST abstractSearchTree,
    Resolver resolver, boolean ignoreNullValue)
    throws AppException, InformationalException {
    List<Adaptor> ret = new ArrayList();

    for (AST child = abstractSearchTree
      .getFirstChild(); child != null; child = child.getNextSibling()) {
      // Null adaptors are kept, so each list position matches its argument position.
      ret.add(evaluate(child, resolver, ignoreNullValue));
    }

    return ret;
  }

  /**
   * Creates an instance of the named custom function, caching its class.
   *
   * @param customFunctionName
   *          customFunctionName
   * @return customFunctor
   * @throws Exception
   *           generic exception
   */
  private CustomFunctor getCustomFunctionClass(String customFunctionName)
    throws Exception {
    // The cache is keyed by the bare function name. The core package is tried first, then the
    // project package, and a class is cached only once Class.forName succeeds. Each call still
    // returns a new instance, so functors are never shared between trees, which matters because
    // setParameters changes the instance.
    Class customFunctionClass = customFunctionCache.get(customFunctionName);

    if (customFunctionClass == null) {
      try {
        customFunctionClass = Class
          .forName(kCustomFuctionPackage + kCustomFunctionPrefix + customFunctionName);

        customFunctionCache.put(customFunctionName, customFunctionClass);

        return (CustomFunctor) customFunctionClass.newInstance();

      } catch (Exception e) {
        // Any exception from the core lookup, including one from newInstance after the class was
        // cached, leads here. The project class then replaces the cache entry, or its lookup
        // failure propagates to the caller.
        customFunctionClass = Class.forName(ReflectUtils.getProjectName()
          + kProjectFunctionExtension + kCustomFunctionPrefix + customFunctionName);
        customFunctionCache.put(customFunctionName, customFunctionClass);
      }
    }

    return (CustomFunctor) customFunctionClass.newInstance();
  }

  /**
   * @param abstractSearchTree
   *          abstractSearchTree
   * @param resolver
   *          resolver
   * @return addition functor
   * @throws AppException
   *           generic exception thrown
   * @throws InformationalException
   *           informational exception
   */
  private CustomFunctor getAdditionFunction(AST abstractSearchTree,
    Resolver resolver) throws InformationalException, AppException {
    List<Adaptor> parameters = getParameters(abstractSearchTree, resolver);
    CustomFunctor customFunctor = null;

    // getAdaptorValue runs here, while the tree is being built and with a freshly created
    // RulesParameters, only to choose between the date functor and the plain one.
    RulesParameters rulesParameters = new RulesParameters();

    // a null operand is left to the functor, as in the other operators
    if (parameters.get(0) != null && parameters.get(1) != null
      && (parameters.get(0)
      .getAdaptorValue(rulesParameters) instanceof Adaptor.DateTimeAdaptor)
      && (parameters.get(1)
        .getAdaptorValue(rulesParameters) instanceof Adaptor.DoubleAdaptor)) {
      // Operand order matters: date plus number picks the date variant, while number plus date
      // falls through to CustomFunctionPLUS.
      customFunctor = new CustomFunctionPLUSDates();
    } else {
      customFunctor = new CustomFunctionPLUS();
    }
    customFunctor.setParameters(parameters);
    return customFunctor;
  }

  /**
   * @param abstractSearchTree
   *          abstractSearchTree
   * @param resolver
   *          resolver
   * @return subtraction functor
   * @throws InformationalException
   *           informational exception
   * @throws AppException
   *           generic exception thrown
   */
  private CustomFunctor getSubtractionFunction(AST abstractSearchTree,
    Resolver resolver) throws InformationalException, AppException {
    List<Adaptor> parameters = getParameters(abstractSearchTree, resolver);
    CustomFunctor customFunctor = null;

    RulesParameters rulesParameters = new RulesParameters();

    // a null operand is left to the functor, as in the other operators
    if (parameters.get(0) != null && parameters.get(1) != null
      && (parameters.get(0)
      .getAdaptorValue(rulesParameters) instanceof Adaptor.DateTimeAdaptor)
      && (parameters.get(1)
        .getAdaptorValue(rulesParameters) instanceof Adaptor.DoubleAdaptor)) {
      // As for addition, the date variant is picked only when the left value is a DateTimeAdaptor
      // and the right value a DoubleAdaptor.
      customFunctor = new CustomFunctionMINUSDates();
    } else {
      customFunctor = new CustomFunctionMINUS();
    }
    customFunctor.setParameters(parameters);
    return customFunctor;
  }

  /**
   * @param abstractSearchTree
   *          abstractSearchTree
   * @param resolver
   *          resolver
   * @return adaptors of the first two children
   * @throws InformationalException
   *           informational exception
   * @throws AppException
   *           generic exception thrown
   */
  private List<Adaptor> getParameters(AST abstractSearchTree, Resolver resolver)
    throws AppException, InformationalException {
    AST firstChild = abstractSearchTree.getFirstChild();
    // Operands go through the two-argument evaluate, so ignoreNullValue is always true for them
    // whatever the caller passed. Only the first two children are used; any further ones are
    // ignored.
    Adaptor param1 = evaluate(firstChild, resolver);
    Adaptor param2 = evaluate(firstChild.getNextSibling(), resolver);
    List<Adaptor> parameters = new ArrayList();
    parameters.add(param1);
    parameters.add(param2);
    return parameters;
  }

}
